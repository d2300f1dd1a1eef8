/*
 * Shows a list of Progress records as rows, each with a topic title, attempted and correct counts
 * out of the total, and a rounded bar. The RecyclerView calls onCreateViewHolder to inflate
 * layout_progress, and the holder binds its widgets through ButterKnife. onBindViewHolder then
 * fills a row from the list entry at that position. The list is kept by reference, so getItemCount
 * and binding both read whatever it holds at the time.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyretia.e_learningvibrant.Models.Progress;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class ProgressListAdapter extends RecyclerView.Adapter<ProgressListAdapter.HomeRecyclerViewholder> {

    /**
     * Backing data; must be non-null, since getItemCount calls size on it.
     */
    private List<Progress> homeItems;
    public class HomeRecyclerViewholder extends RecyclerView.ViewHolder{


        @BindView(R.id.title)
        TextView subjectTitle;

        @BindView(R.id.attemptedProgressPercent)
        TextView attemptedProgressPercent;


        @BindView(R.id.correctedProgressPercent)
        TextView correctedProgressPercent;

        @BindView(R.id.progress)
        RoundCornerProgressBar progress;


        public HomeRecyclerViewholder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView; they stay null until this runs.
            ButterKnife.bind(this,itemView);

        }
    }

    private Context context;

    public ProgressListAdapter(List<Progress> homeItems, Context context){
        this.homeItems=homeItems;
        this.context = context;
    }



    @Override
    public HomeRecyclerViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progress,viewGroup,false);

        return new HomeRecyclerViewholder(view);
    }


    @Override
    public void onBindViewHolder(final HomeRecyclerViewholder viewholder, final int position) {
        final Progress progress = homeItems.get(position);
        viewholder.subjectTitle.setText(homeItems.get(position).topic);
        int correctedProgress = progress.corrected;
        int attemptedProgress = progress.attempted;
        int totalProgress = progress.total;

       // Counts are shown as raw fractions, e.g. attempted 7 with total 20 gives "attempted 7/20".
       viewholder.attemptedProgressPercent.setText("attempted "+ attemptedProgress+"/"+totalProgress);
       viewholder.correctedProgressPercent.setText("correct "+ correctedProgress+"/"+totalProgress);
       // The primary fill shows the corrected percentage and the secondary fill the attempted one,
       // so for 30 and 55 the bar is filled to 30 with the secondary fill reaching 55.
       viewholder.progress.setProgress(progress.corrected_percentage);
       viewholder.progress.setSecondaryProgress(progress.attempted_percentage);

    }


    @Override
    public int getItemCount() {
        return homeItems.size();
    }
}
