/*
 * Renders Model entries of the home list as a card with a title and a nested RecyclerView of that
 * model's tests. The host delegate adapter first asks isForViewType whether it owns a position. It
 * then calls onCreateViewHolder to inflate the shared scrollable-grid layout, and onBindViewHolder
 * to fill it. The static App.isGuideBook flag chooses a vertical or horizontal inner list. The
 * constructor's Context is kept for inflation, colors and the inner adapters.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.cyretia.e_learningvibrant.Adapters.ModelTestListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.HorizontalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.Model;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class ModelAdapterDelegate extends AdapterDelegate<List<HomeItems>> {

    private LayoutInflater inflater;
    private Context activity;


    public ModelAdapterDelegate(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeItems> items, int position) {
        // Claims a position only when its item is a Model, which the casts in onBindViewHolder
        // depend on.
        return items.get(position) instanceof Model;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself, while
        // the parent still supplies the layout params.
        return new ModelViewHolder(inflater.inflate(R.layout.layout_horizontal_scrollable_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeItems> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ModelViewHolder modelViewHolder = (ModelViewHolder) holder;


        Model model = (Model) items.get(position);


        // A model with no tests hides the whole card. The else branch matters because holders are
        // recycled: one hidden for an earlier empty model must be shown again.
        if (model.modelTests.isEmpty()) {
            modelViewHolder.fullLayout.setVisibility(View.GONE);
        } else {
            modelViewHolder.fullLayout.setVisibility(View.VISIBLE);
        }


        modelViewHolder.sliderTitle.setText(model.sliderTitle);
        modelViewHolder.sliderTitle.setTextColor(activity.getResources().getColor(R.color.model_test_text_color));

        // A new layout manager is set on every bind, so a recycled holder always matches the
        // current flag.
        if (App.isGuideBook) {
            modelViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Holders are reused, so the count check keeps repeated binds from stacking spacing;
            // without it, three binds would leave three 12-unit gaps.
            if (modelViewHolder.recyclerView.getItemDecorationCount() == 0) modelViewHolder.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(12));
        } else {
            // Only this branch keeps the manager on the holder; the guide-book branch leaves that
            // field as it was.
            modelViewHolder.linearLayoutManager = new LinearLayoutManager(activity);
            modelViewHolder.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            modelViewHolder.recyclerView.setLayoutManager(modelViewHolder.linearLayoutManager);
            if (modelViewHolder.recyclerView.getItemDecorationCount() == 0) modelViewHolder.recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(16));
        }



        // A fresh inner adapter per bind makes the nested list show this model's modelTests rather
        // than those of the holder's previous item.
        ModelTestListAdapter adapter = new ModelTestListAdapter(model.modelTests, activity);
        modelViewHolder.recyclerView.setAdapter(adapter);
    }

    /**
     * ButterKnife.bind fills the three annotated views from itemView. linearLayoutManager is not
     * bound and is set only by onBindViewHolder.
     */
    static class ModelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.full_layout)
        CardView fullLayout;
        @BindView(R.id.slider_title)
        TextView sliderTitle;
        @BindView(R.id.horizontal_gridView)
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager;

        public ModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
