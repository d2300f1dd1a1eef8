/*
 * Renders OldQuestion entries of the home list as a titled card holding a nested RecyclerView of
 * old-question tests. The host adapter routes positions here through isForViewType, then inflates
 * with onCreateViewHolder and fills with onBindViewHolder. The static App.isGuideBook flag picks a
 * vertical or horizontal inner list. Unlike the model delegate, the card is never hidden, even
 * when the test list is empty.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.cyretia.e_learningvibrant.Adapters.OldQuestionTestListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.HorizontalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.OldQuestion;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class OldQuestionAdapterDelegate extends AdapterDelegate<List<HomeItems>> {

    private LayoutInflater inflater;
    private Context activity;

    public OldQuestionAdapterDelegate(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeItems> items, int position) {
        // Owns only OldQuestion items; the cast in onBindViewHolder assumes this check passed.
        return items.get(position) instanceof OldQuestion;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Uses the same layout as the model and schedule delegates, inflated without attaching so
        // the RecyclerView can add it.
        return new OldQuestionViewHolder(inflater.inflate(R.layout.layout_horizontal_scrollable_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeItems> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        OldQuestionViewHolder oldQuestionViewHolder = (OldQuestionViewHolder) holder;


        OldQuestion oldQuestion = (OldQuestion) items.get(position);


        // The title is fixed text, not taken from the item, and uses the model-test text color.
        oldQuestionViewHolder.sliderTitle.setText("Old Question Tests");
        oldQuestionViewHolder.sliderTitle.setTextColor(activity.getResources().getColor(R.color.model_test_text_color));

        if (App.isGuideBook) {
            // The layout manager is replaced on every bind, so a recycled holder follows the
            // current isGuideBook value.
            oldQuestionViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The count check stops a reused holder from gaining one more 12-unit spacing
            // decoration on each bind.
            if (oldQuestionViewHolder.recyclerView.getItemDecorationCount() == 0) oldQuestionViewHolder.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(12));
        } else {
            // The horizontal manager is kept on the holder; the vertical branch does not touch
            // that field.
            oldQuestionViewHolder.linearLayoutManager = new LinearLayoutManager(activity);
            oldQuestionViewHolder.linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            oldQuestionViewHolder.recyclerView.setLayoutManager(oldQuestionViewHolder.linearLayoutManager);
            // Same guard as above, for the 16-unit horizontal spacing.
            if (oldQuestionViewHolder.recyclerView.getItemDecorationCount() == 0) oldQuestionViewHolder.recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(16));
        }



        // A new inner adapter per bind ties the nested list to this item's oldQuestionTests, not
        // to the holder's previous item.
        OldQuestionTestListAdapter adapter = new OldQuestionTestListAdapter(oldQuestion.oldQuestionTests, activity);
        oldQuestionViewHolder.recyclerView.setAdapter(adapter);
    }

    /**
     * ButterKnife.bind fills the title and inner list from itemView. linearLayoutManager is set
     * only in onBindViewHolder.
     */
    static class OldQuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slider_title)
        TextView sliderTitle;
        @BindView(R.id.horizontal_gridView)
        RecyclerView recyclerView;
        LinearLayoutManager linearLayoutManager;

        public OldQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
