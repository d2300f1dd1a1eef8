/*
 * Shows one row per LeaderBoard entry, with the person's name and score joined in a single text
 * view. The index layout and the separate marks view are hidden once, when each holder is created,
 * and binding never shows them again. Every bound row also gets fixed pixel padding.
 */
package com.cyretia.e_learningvibrant.Adapters.Result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Models.LeaderBoard;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class MarkSheetAdapter extends RecyclerView.Adapter<MarkSheetAdapter.StudentViewHolder> {

    private Context context;
    private List<LeaderBoard> marksList;
    LayoutInflater inflater;

    public MarkSheetAdapter(Context context, List<LeaderBoard> marksList) {
        this.context = context;
        this.marksList = marksList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means layout params from the XML root are not applied;
        // RecyclerView assigns its default params when the view is added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_leaderboard_item, null);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {

        final LeaderBoard leaderBoard = marksList.get(position);

        // A user_full_name of "A" with score 85 gives "A: 85"; this is the only visible place the
        // score appears.
        holder.fullName.setText(leaderBoard.user_full_name + ": " + leaderBoard.score);
        holder.marks.setText(String.valueOf(leaderBoard.score));

        // Padding values are raw pixels, not dp, and are reapplied on every bind.
        holder.itemView.setPadding(24, 12, 12, 12);
    }

    @Override
    public int getItemCount() {
        return this.marksList.size();
    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.full_name)
        TextView fullName;

        @BindView(R.id.marks)
        TextView marks;

        @BindView(R.id.indexLayout)
        RelativeLayout index;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This runs once per holder, so every recycled row stays with these two views hidden.
            this.index.setVisibility(View.GONE);
            this.marks.setVisibility(View.GONE);
        }
    }

}
