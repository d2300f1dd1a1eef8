/*
 * Shows topics as tiles with a title and an image, and opens a topic's list when its image is
 * tapped. onCreateViewHolder inflates layout_subject_item, and onBindViewHolder loads the image
 * with Glide and wires the click. The click hands the topic's id, title and attempted percentage
 * to a new TopicListFragment in a Bundle. The Context must be a HomeActivity, since the click
 * casts it to reach the fragment manager.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Fragments.TopicListFragment;
import com.cyretia.e_learningvibrant.Models.Topic;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class SubjectTopicListAdapter extends RecyclerView.Adapter<SubjectTopicListAdapter.HomeRecyclerViewholder> {

    /**
     * Backing list; an entry's status must be non-null when its icon is tapped, since the click
     * reads status.attempted_percentage.
     */
    private List<Topic> topics;
    public class HomeRecyclerViewholder extends RecyclerView.ViewHolder{


        @BindView(R.id.gridTitle)
        TextView gridTitle;

        @BindView(R.id.subjectBtn)
        ImageView subjectIcon;



        public HomeRecyclerViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    private Context context;

    public SubjectTopicListAdapter(List<Topic> topics, Context context){
        this.topics=topics;
        this.context = context;
    }



    @Override
    public HomeRecyclerViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_subject_item,viewGroup,false);
        return new HomeRecyclerViewholder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final HomeRecyclerViewholder viewholder, final int position) {
            final Topic topic = topics.get(position);
            viewholder.gridTitle.setText(topic.topic);

            // A null image falls back to the bundled test drawable; Glide loads whichever source
            // is chosen into the icon asynchronously.
            if(topic.image != null) {
                Glide.with(context).load(topic.image).into(viewholder.subjectIcon);
            }
            else {
                Glide.with(context).load(R.drawable.test).into(viewholder.subjectIcon);
            }
            // A white background is set behind the icon on every bind.
            viewholder.subjectIcon.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        viewholder.subjectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys ATTEMPTED_STATUS, TOPIC_ID and TOPIC_TITLE carry the tapped topic to
                // the new fragment, so any code reading them must use the same names.
                Bundle bundle = new Bundle();
                bundle.putInt("ATTEMPTED_STATUS", topic.status.attempted_percentage);
                bundle.putInt("TOPIC_ID", topic.id);
                bundle.putString("TOPIC_TITLE", topic.topic);
                TopicListFragment topicListFragment = new TopicListFragment();
                // Replacing content_frame and adding to the back stack lets Back return to these
                // tiles.
                topicListFragment.setArguments(bundle);
                ((HomeActivity)context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, topicListFragment)
                        .addToBackStack(null)
                        .commit();

            }
        });

    }


    @Override
    public int getItemCount() {
        return topics.size();
    }
}
