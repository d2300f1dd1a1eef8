/*
 * Renders the home list's TopicsGrid entries as a titled, nested RecyclerView of subject topics.
 * The delegate claims positions whose item is a TopicsGrid and inflates the scrollable-grid row.
 * On each bind it picks a layout from the global App.isGuideBook flag: either a four-column grid,
 * or a horizontal list with spacing. It then attaches a fresh SubjectTopicListAdapter over that
 * item's topicList.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.cyretia.e_learningvibrant.Adapters.SubjectTopicListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.HorizontalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.TopicsGrid;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class SubjectsAdapterDelegate extends AdapterDelegate<List<HomeItems>> {
    private LayoutInflater inflater;
    private Context activity;

    /**
     * The context gives the inflater. It is also kept as activity to build the layout managers and
     * the inner adapter.
     */
    public SubjectsAdapterDelegate(Context context) {
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
        
    }

    @Override
    protected boolean isForViewType(@NonNull List<HomeItems> items, int position) {
        // Only the item's runtime type decides here, and onBindViewHolder relies on this when it
        // casts the item to TopicsGrid.
        return items.get(position) instanceof TopicsGrid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SubjectViewHolder(inflater.inflate(R.layout.layout_horizontal_scrollable_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<HomeItems> items, int position, @NonNull RecyclerView.ViewHolder holder, @Nullable List<Object> payloads) {

        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        TopicsGrid topicsGrid = (TopicsGrid) items.get(position);
        // The title is fixed text, and nothing from topicsGrid feeds it.
        subjectViewHolder.sliderTitle.setText("Subjects");

        if (App.isGuideBook) {
            subjectViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        } else {
            subjectViewHolder.linearLayoutManager = new LinearLayoutManager(activity);
            subjectViewHolder.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subjectViewHolder.recyclerView.setLayoutManager(subjectViewHolder.linearLayoutManager);
            // Holders are recycled and rebound. Without this check, each bind would add another
            // 12-spacing decoration and the gaps would keep growing. The check adds one only to a
            // RecyclerView that has none.
            if (subjectViewHolder.recyclerView.getItemDecorationCount() == 0) subjectViewHolder.recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(12));
        }


        // A new inner adapter is built on every bind, so the nested list always shows the
        // topicList of the item now at this position.
        subjectViewHolder.recyclerView.setAdapter(new SubjectTopicListAdapter(topicsGrid.topicList, activity));
    }


    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slider_title)
        TextView sliderTitle;
        @BindView(R.id.horizontal_gridView)
        RecyclerView recyclerView;
        /**
         * This is set only in the horizontal branch; the grid branch leaves any earlier value in
         * place.
         */
        LinearLayoutManager linearLayoutManager;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
