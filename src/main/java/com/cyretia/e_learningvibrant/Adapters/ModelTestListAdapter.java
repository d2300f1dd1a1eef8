/*
 * Lists model tests in a RecyclerView, each row showing the test's image, loaded with Glide, and
 * its description. A tap stores the test id under "TEST_ID", then acts on the test's flags:
 * without access it shows a Snackbar offering ApplyCouponActivity. When completed it saves a
 * SubmitAnswer keyed by the id and replaces the content with MarksFragment; otherwise it saves
 * one, starts QuestionFetchingActivity and finishes HomeActivity. The context must be the
 * HomeActivity, since those two paths cast it.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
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
import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.HomeFragment;
import com.cyretia.e_learningvibrant.Fragments.MarksFragment;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.ModelTest;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class ModelTestListAdapter extends RecyclerView.Adapter<ModelTestListAdapter.HomeRecyclerViewholder> {

    private Context context;
    private List<ModelTest> homeItems;

    public ModelTestListAdapter(List<ModelTest> testList, Context context) {
        this.homeItems = testList;
        this.context = context;
    }

    @Override
    public HomeRecyclerViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_model_test,
                parent, false);
        return new HomeRecyclerViewholder(view);
    }



    @Override
    public void onBindViewHolder(HomeRecyclerViewholder viewholder, final int position)
    {
        final ModelTest modelTest = homeItems.get(position);


        // Glide loads the image asynchronously; targeting the same ImageView again on rebind
        // replaces the earlier request, so a recycled row does not receive the previous test's
        // image.
        Glide.with(context)
                .load(modelTest.image)
                .into(viewholder.testImage);

        // A null description falls back to the label "Tests"; the SubmitAnswer title below still
        // gets the null.
        if(modelTest.description!=null)
            viewholder.testName.setText(modelTest.description);
        else
            viewholder.testName.setText("Tests");

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {


                // Written before the access check, so TEST_ID changes even when the test is
                // refused.
                App.db().putString("TEST_ID",""+modelTest.id);

                // Built on every tap but saved only on the two accessible paths, which differ only
                // in viewAnswer.
                SubmitAnswer submitAnswer = new SubmitAnswer();
                submitAnswer.testType = "MOCK_TEST";
                submitAnswer.isBPKIHS = false;
                submitAnswer.testId = modelTest.id;
                submitAnswer.testTitle = modelTest.description;
                submitAnswer.timer = modelTest.time;
                submitAnswer.subjectList = modelTest.subjects;


                if(!homeItems.get(position).is_accessible)
                {
                    // The Snackbar is anchored on the static HomeFragment.mainViewLayout, which
                    // has to be set when a row is tapped.
                    Snackbar snackbar = Snackbar.make(HomeFragment.mainViewLayout,"Sorry! You don't have access to give this exam",Snackbar.LENGTH_LONG);
                    snackbar.setAction("Upgrade", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, ApplyCouponActivity.class));

                        }
                    });
                    snackbar.show();
                }
                else {
                    // replace, unlike the add used in LastAttemptedTestListAdapter, removes the
                    // current fragment; addToBackStack lets Back restore it.
                    if (homeItems.get(position).is_completed)
                    {
                        submitAnswer.viewAnswer = true;
                        App.db().putObject(modelTest.id + "", submitAnswer);

                        MarksFragment answerFragment = new MarksFragment();
                        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, answerFragment).addToBackStack(null).commit();
                    }
                    else
                        {
                            submitAnswer.viewAnswer = false;
                            App.db().putObject(modelTest.id + "", submitAnswer);

                            // Leaving through an activity and finishing HomeActivity removes it
                            // from the back stack, so Back from the test does not return to this
                            // list.
                            Intent intent = new Intent(context, QuestionFetchingActivity.class);
                            context.startActivity(intent);
                            ((HomeActivity) context).finish();

                        }
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        return homeItems.size();
    }



    /**
     * Inner, not static, so the constructor can read the adapter's context for the dp conversion.
     */
    public class HomeRecyclerViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.testName)
        TextView testName;

        @BindView(R.id.testImage)
        ImageView testImage;

        @BindView(R.id.model_main_layout)
        RelativeLayout model_main_layout;


        public HomeRecyclerViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With App.isGuideBook set, the row gets a 90 dp minimum height, converted to pixels
            // for this context, and new layout parameters of full width and wrapped height replace
            // the inflated ones.
            if(App.isGuideBook)
            {
                model_main_layout.setMinimumHeight(Utilities.dpToPx(90,context));
                model_main_layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
