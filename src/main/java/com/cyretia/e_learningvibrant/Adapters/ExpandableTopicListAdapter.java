/*
 * Shows subjects as expandable groups with their topics as child rows, and lets the user open a
 * topic or reset a subject's test progress. Binding a child stripes the row by position, shows a
 * lock on inaccessible topics, and wires a click that pushes a TopicViewPagerFragment into
 * content_frame. Binding a group wires a reset link to a confirmation dialog; confirming calls
 * startAgain on the server and, on success, reattaches the current TopicListFragment so it
 * reloads. Subject ids and statuses come from list by locating the group in it, and each
 * navigation step casts context to HomeActivity.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.cyretia.e_learningvibrant.API.QuestionAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.TopicViewPagerFragment;
import com.cyretia.e_learningvibrant.Fragments.TopicListFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Models.SubjectExpandable;
import com.cyretia.e_learningvibrant.Models.Topic;
import com.cyretia.e_learningvibrant.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpandableTopicListAdapter
        extends ExpandableRecyclerViewAdapter<ExpandableTopicListAdapter.SubjectViewHolder, ExpandableTopicListAdapter.TopicViewHolder> {
    private Context context;
    private Boolean isAccessible;
    /**
     * Shared between restartTest and its callbacks. Each reset creates a new dialog here, and the
     * callback dismisses whichever dialog this field holds when the reply arrives.
     */
    private ProgressDialog progress;
    /**
     * Holds the SubjectExpandable data for the same subjects. Groups are looked up here with
     * indexOf, so a bound group must be an element of this list.
     */
    private List<SubjectExpandable> list;

    /**
     * groups drives the expandable structure through the superclass, while subjectExpandableList
     * supplies ids and statuses for the same subjects.
     */
    public ExpandableTopicListAdapter(Context context, List<? extends ExpandableGroup> groups, List<SubjectExpandable> subjectExpandableList) {
        super(groups);
        this.context = context;
        list = subjectExpandableList;
    }

    /**
     * Child row: the annotated fields are filled by ButterKnife.bind, and the private ones by
     * findViewById in the constructor.
     */
    public class TopicViewHolder extends ChildViewHolder {
        @BindView(R.id.list_children_topic_arrow)
        ImageView arrow;
        @BindView(R.id.topic_lock)
        ImageView lock;
        @BindView(R.id.subTopicCardLayout)
        CardView subTopicCardLayout;

        private TextView topicTitle;
        private LinearLayout subjectLayout;
        private NumberProgressBar resultProgressBar;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            topicTitle = (TextView) itemView.findViewById(R.id.topic_list_name);
            subjectLayout = (LinearLayout) itemView.findViewById(R.id.subject_layout);
            resultProgressBar = (NumberProgressBar) itemView.findViewById(R.id.progress_report);
        }

        public void setTopicTitle(String name) {
            topicTitle.setText(name);
        }

    }

    public class SubjectViewHolder extends GroupViewHolder {

        @BindView(R.id.list_children_topic_arrow)
        ImageView arrow;
        @BindView(R.id.reset_image)
        TextView reset_image;
        @BindView(R.id.topic_lock)
        ImageView lock;
        private TextView subjectTitle;
        private RelativeLayout subjectLayout;


        public SubjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            subjectTitle = (TextView) itemView.findViewById(R.id.list_subject_name);
            subjectLayout = (RelativeLayout) itemView.findViewById(R.id.subject_layout);
        }

        public void setSubjectTitle(String name) {
            subjectTitle.setText(name);
        }
    }

    @Override
    public SubjectViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item_parent, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public TopicViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item_children, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(TopicViewHolder holder, final int flatPosition, ExpandableGroup group, final int childIndex) {
        // Any exception in the steps below ends the bind silently, so the steps after it keep
        // whatever the recycled holder showed before.
        try {
            // The children of each group must be Topic objects; a failed cast lands in the catch.
            final Topic topic = (Topic) group.getItems().get(childIndex);
            final Integer topic_id = topic.id;
            // A topic without a status counts as 0 percent, both for the fragment argument and for
            // the progress bar.
            final Integer attempted_percentage = topic.status != null ? topic.status.attempted_percentage : 0;
            isAccessible = topic.is_accessible;
            //alternate the row background color
            if (flatPosition % 2 == 1) {
                holder.subjectLayout.setBackgroundColor(context.getResources().getColor(R.color.lightWhite));
            } else {
                holder.subjectLayout.setBackgroundColor(context.getResources().getColor(R.color.very_light_grey));
            }
            if (topic.is_accessible) {
                holder.lock.setVisibility(View.GONE);
            } else {
                holder.lock.setVisibility(View.VISIBLE);
            }
            // The listener captures this bind's topic and values; setting it again on a recycled
            // holder replaces the old one.
            holder.subTopicCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time on the captured topic. An open topic replaces
                    // content_frame and goes on the back stack, so Back returns to this list.
                    if(topic.is_accessible){
                        ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, TopicViewPagerFragment.newInstance(topic_id, topic.topic, "TOPIC", attempted_percentage))
                                .addToBackStack(null)
                                .commit();
                    }else{
                        Toast.makeText(context, "Sorry, is not Accessible", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            holder.setTopicTitle(topic.getTopic());
            if (topic.status != null) {
                holder.resultProgressBar.setProgress(topic.status.attempted_percentage);
            } else {
                holder.resultProgressBar.setProgress(0);
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onBindGroupViewHolder(SubjectViewHolder holder, final int flatPosition, final ExpandableGroup group) {
        holder.setSubjectTitle(group.getTitle());
        try {
            // The reset link is shown for every group, whether or not it has children.
            holder.reset_image.setVisibility(View.VISIBLE);
            holder.reset_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // indexOf must find group in list. Otherwise it returns -1 and get throws
                    // inside the click, outside the surrounding try.
                    showConfirmationDialog(list.get(list.indexOf(group)).id);

                }
            });
        } catch (Exception e) {


        }
        // A subject without topics is opened directly as a topic, using the subject's id and
        // status from list. A subject with topics expands and collapses instead.
        if (group.getItemCount() == 0) {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A missing status gives 0 percent, as it does for child rows.
                        int percentage = (list.get(list.indexOf(group)).status != null) ? list.get(list.indexOf(group)).status.attempted_percentage : 0;
                        ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, TopicViewPagerFragment.newInstance(Integer.valueOf(list.get(list.indexOf(group)).id), group.getTitle(), "TOPIC", Integer.valueOf(percentage)))
                                    .addToBackStack(null)
                                    .commit();

                    } catch (Exception e) {
                        Log.d("banana", "onClick:topic exception" + e);
                    }
                }
            });
        } else {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down));
            // The holder itself is the click listener; as a GroupViewHolder it toggles the group's
            // children.
            holder.itemView.setOnClickListener(holder);
        }

    }

    /**
     * Custom listeners on both buttons replace the dialog's default handling, so each one
     * dismisses the dialog itself. Yes starts the reset before dismissing.
     */
    private void showConfirmationDialog(final int id) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirm")
                .content("Are you sure you want to reset the test?")
                .positiveColor(Color.rgb(0, 0, 128))
                .negativeColor(Color.RED)
                .positiveText("Yes")
                .negativeText("Cancel")
                .show();

        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartTest(id);
                dialog.dismiss();
            }
        });
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs asynchronously, and the spinner stays up until Retrofit calls back. A successful reply
     * reloads the topic list and shows a confirmation toast. A 401 shows the logging-out dialog,
     * other error codes only close the spinner, and a network failure shows a toast.
     */
    private void restartTest(int id) {
        progress = new ProgressDialog(context);
        progress.setTitle("Reset Progress");
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();

        // A new QuestionAPI is created from App's Retrofit instance on each reset.
        final QuestionAPI questionAPI = App.vibrantRetrofit().create(QuestionAPI.class);

        questionAPI.startAgain(id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismissed before any branch, so no response code leaves the spinner
                        // showing.
                        progress.dismiss();
                        if (response.isSuccessful()) {
                            try {
                                refreshFragment();
                                Toast.makeText(context, "Your progress has been reset successfully!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {

                            }
                        } else if (response.code() == 401) {
                            try {


                                new ShowDialog().showLoggingOutAlertDialog((HomeActivity) context);
                            } catch (Exception e) {

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progress.dismiss();
                        Toast.makeText(context, "There was some problem connecting to network. Please try again later!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Detaching and reattaching the fragment in one transaction recreates its view, which redraws
     * the reset list. Any other fragment in content_frame is left alone.
     */
    private void refreshFragment() {
        Fragment currentFragment = ((HomeActivity) context).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (currentFragment instanceof TopicListFragment) {
            FragmentTransaction fragTransaction = ((HomeActivity) context).getSupportFragmentManager().beginTransaction();
            fragTransaction.detach(currentFragment);
            fragTransaction.attach(currentFragment);
            fragTransaction.commit();
        }
    }
}
