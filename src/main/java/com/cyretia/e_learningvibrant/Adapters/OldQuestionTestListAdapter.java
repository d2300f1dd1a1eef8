/*
 * Shows the available old-question sets as image cards, and opens the test list for a set when its
 * card is tapped. Each bind sets the title, loads the image with Glide and installs a click
 * listener. That listener adds an OldQuestionsTestListFragment, given the set's title and slug,
 * over the content frame of HomeActivity. In guidebook mode, each card's root layout gets a
 * minimum height and wrap-content layout params when its holder is created.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.OldQuestionsTestListFragment;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.OldQuestions.OldQuestionSets;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class OldQuestionTestListAdapter extends RecyclerView.Adapter<OldQuestionTestListAdapter.OldQuestionRecyclerViewholder> {
    private List<OldQuestionSets> homeItems;
    private Context context;

    public OldQuestionTestListAdapter(List<OldQuestionSets> homeItems, Context context) {
        this.homeItems = homeItems;
        this.context = context;
    }

    @NonNull
    @Override
    public OldQuestionRecyclerViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_model_test, parent, false);
        return new OldQuestionRecyclerViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OldQuestionRecyclerViewholder viewholder, int position) {
        final OldQuestionSets oldQuestion = homeItems.get(position);
        final String title = oldQuestion.title;
        viewholder.testName.setText(title);
        // Glide loads the image in the background and puts it into the ImageView. It cancels any
        // earlier load for the same view, which matters when holders are recycled.
        Glide.with(context).load(oldQuestion.image).into(viewholder.testImage);

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TEST_TITLE", title);
                // The slug, not the title, is passed under TEST_TYPE. The title goes only under
                // TEST_TITLE.
                bundle.putString("TEST_TYPE", oldQuestion.slug);
                OldQuestionsTestListFragment fragment = new OldQuestionsTestListFragment();
                fragment.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    public class OldQuestionRecyclerViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.testName)
        TextView testName;
        @BindView(R.id.testImage)
        ImageView testImage;
        @BindView(R.id.model_main_layout)
        RelativeLayout model_main_layout;

        public OldQuestionRecyclerViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder rather than once per bind, so the mode is read when the holder
            // is created. The context used below is the adapter's field, reachable because the
            // holder is an inner class.
            if (App.isGuideBook) {
                model_main_layout.setMinimumHeight(Utilities.dpToPx(90, context));
                // The new params replace the inflated ones, so margins from the layout file are
                // dropped. The height wraps its content but stays at least the minimum set just
                // above.
                model_main_layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }
}
