/*
 * Lists scheduled tests as coloured cards and routes a tap to an upgrade prompt, a marks screen or
 * the test itself. onCreateViewHolder inflates layout_scheduled_test, and onBindViewHolder fills
 * in the date, description and question count. The click listener records the test id and a
 * SubmitAnswer under keys in App.db() before leaving the list. The Context passed in must be a
 * HomeActivity, because the completed and open branches cast it to reach its fragment manager or
 * to finish it.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.HomeFragment;
import com.cyretia.e_learningvibrant.Fragments.MarksFragment;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.ScheduledTest;
import com.cyretia.e_learningvibrant.R;

import java.util.List;
import java.util.Random;

public class ScheduledTestListAdapter extends RecyclerView.Adapter<ScheduledTestListAdapter.HomeRecyclerViewholder> {

    /**
     * Tests in display order; read again inside the click listener at the bound position.
     */
    private List<ScheduledTest> homeItems;

    public class HomeRecyclerViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.testDate)
        TextView testDate;

        @BindView(R.id.testTitle)
        TextView testTitle;


        @BindView(R.id.testDay)
        TextView testDay;

        @BindView(R.id.backgroundLayout)
        CardView background;


        public HomeRecyclerViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In guide-book mode each card gets a minimum height of 80 dp, converted to pixels
            // with the outer adapter's context, which is set before any holder is created. The
            // card is also made full width, with its height following its content.
            if(App.isGuideBook){
                background.setMinimumHeight(Utilities.dpToPx(80,context));
                background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
    }

    private Context context;

    public ScheduledTestListAdapter(List<ScheduledTest> homeItems, Context context) {
        this.homeItems = homeItems;
        this.context = context;
    }


    @Override
    public HomeRecyclerViewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_scheduled_test, viewGroup, false);

        return new HomeRecyclerViewholder(view);
    }


    @Override
    public void onBindViewHolder(final HomeRecyclerViewholder viewholder, final int position) {

        final ScheduledTest testDetails = homeItems.get(position);
        // Utilities.timeFormatter turns the test's date into the text shown in testDate.
        String dayAndMonth = Utilities.timeFormatter(homeItems.get(position).date);
        // A fresh opaque colour with random red, green and blue from 0 to 255 is picked on every
        // bind, so a card's colour can change when it scrolls back into view.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        viewholder.background.setCardBackgroundColor(color);
        viewholder.testDate.setText(dayAndMonth);
        viewholder.testTitle.setText(testDetails.description);
        // Shows the count in brackets, e.g. 25 gives "(25 questions)".
        viewholder.testDay.setText("(" + homeItems.get(position).number_of_questions + " questions)");

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the id as a string under TEST_ID before branching, so it is written even
                // when access is refused.
                App.db().putString("TEST_ID",""+testDetails.id);
                // The answer record is built for all three branches but stored only by the
                // completed and open ones, with the test id as its key.
                SubmitAnswer submitAnswer = new SubmitAnswer();
                submitAnswer.testType="SCHEDULE_TEST";
                submitAnswer.isBPKIHS=false;
                submitAnswer.testId=testDetails.id;
                submitAnswer.testTitle=testDetails.description;
                submitAnswer.timer = testDetails.time;

                // Branch order matters: an inaccessible test shows the upgrade prompt even if it
                // is also marked completed.
                if(!homeItems.get(position).is_accessible){
                    // The Snackbar is anchored on the static HomeFragment.mainViewLayout, which
                    // must be set when this runs.
                    final Snackbar snackbar = Snackbar.make(HomeFragment.mainViewLayout, "Sorry! You don't have access to give this exam", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Upgrade", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The Upgrade action opens ApplyCouponActivity from the adapter's
                            // context.
                            context.startActivity(new Intent(context,ApplyCouponActivity.class));
                        }
                    });
                    snackbar.show();
                }
                else if (homeItems.get(position).is_completed){
                    // Completed tests store viewAnswer true and open MarksFragment in
                    // content_frame; addToBackStack lets Back return to this list.
                    submitAnswer.viewAnswer=true;
                    App.db().putObject(""+testDetails.id,submitAnswer);

                    Fragment reportDetailFragment = new MarksFragment();

                    FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, reportDetailFragment)
                            .addToBackStack(null)
                            .commit();
                }
                else {
                    // Open tests store viewAnswer false, start QuestionFetchingActivity and finish
                    // the HomeActivity, so Back does not return here.
                    submitAnswer.viewAnswer=false;
                    App.db().putObject(""+testDetails.id, submitAnswer);
                    Intent intent = new Intent(context, QuestionFetchingActivity.class);
                    context.startActivity(intent);
                    ((HomeActivity)context).finish();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return homeItems.size();
    }
}
