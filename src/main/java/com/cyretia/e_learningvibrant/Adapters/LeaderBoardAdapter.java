/*
 * Shows a leaderboard in a RecyclerView: each row gets a 1-based rank from its position, the
 * entry's full name and its score. The row whose name equals the logged-in user's, read from
 * App.db() under "USER_LOGIN", is shaded with the secondary_text color while the others are white.
 * Rows and their count come from the list passed to the constructor.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.LeaderBoard;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.StudentViewHolder> {


    private Context context;
    private List<LeaderBoard> userList;
    private List<LeaderBoard> filteredList;
    LayoutInflater inflater;

    public LeaderBoardAdapter(Context context, List<LeaderBoard> userList) {
        this.context = context;
        this.userList = userList;
        // A copy; the rows and their count come from the passed list itself.
        filteredList = new ArrayList<>(this.userList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_leaderboard_item, parent, false);
        return new StudentViewHolder(view);

    }


    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        // The shown rank comes from list order, not from score, so the list has to be sorted
        // before it is passed in.
        LeaderBoard leaderBoard = userList.get(position);
        holder.index.setText(String.valueOf(position + 1));     // since it starts from 0
        holder.fullName.setText(leaderBoard.user_full_name);
        holder.marks.setText(String.valueOf(leaderBoard.score));

        // The stored user is read again on each bind.
        User user = App.db().getObject("USER_LOGIN", User.class);

        // Matching is by full name, so two entries with the logged-in user's name are both shaded;
        // user_full_name must not be null since equals is called on it. Both branches set a color,
        // so a recycled row never keeps an old highlight.
        if (leaderBoard.user_full_name.equals(user.full_name))
            holder.parenLayout.setBackgroundColor(context.getResources().getColor(R.color.secondary_text));
        else
            holder.parenLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Static holder whose package-private fields are filled by ButterKnife.bind.
     */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.index)
        TextView index;
        @BindView(R.id.full_name)
        TextView fullName;

        @BindView(R.id.marks)
        TextView marks;
        @BindView(R.id.parentLayout)
        RelativeLayout parenLayout;

        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
