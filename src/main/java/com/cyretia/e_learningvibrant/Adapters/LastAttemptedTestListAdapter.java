/*
 * Lists the user's last attempted live tests in a RecyclerView, one row each with a title, a
 * bottom layout holding two buttons, and up and down arrows. Tapping a row shows or hides its
 * bottom layout. The rank button opens RankLeaderBoardFragment with the test's id and subjects,
 * and the questions button runs getMockTestDetails. That method fetches the test's questions with
 * Retrofit, saves the test id and a SubmitAnswer in App.db(), and then adds ModelTestTabFragment.
 * The context passed in is cast to HomeActivity for these fragment changes and the logout alert,
 * so it must be one.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.ModelTestAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestTabFragment;
import com.cyretia.e_learningvibrant.Fragments.RankLeaderBoardFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Models.LastAttemptedLiveTest;
import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastAttemptedTestListAdapter extends RecyclerView.Adapter<LastAttemptedTestListAdapter.StudentViewHolder> {


    /**
     * Used for the progress dialog, and cast to HomeActivity for fragment transactions and the
     * logout alert.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes show up once the adapter is
     * notified.
     */
    private List<LastAttemptedLiveTest> testsList;
    /**
     * One flag for the whole adapter, flipped by each row tap. A row's own bottom layout decides
     * whether the tap expands or collapses it.
     */
    private Boolean clicked = false;

    public LastAttemptedTestListAdapter(Context context, List<LastAttemptedLiveTest> testList) {
        this.context = context;
        this.testsList = testList;

    }


    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_last_attempted_live_test_item, parent, false);
        return new StudentViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final StudentViewHolder holder, int position) {


        // Final so the three listeners below capture this row's test; they are set again on every
        // bind, so a recycled holder acts on its current test.
        final LastAttemptedLiveTest liveTest = testsList.get(position);
        // A NullPointerException while setting the title is swallowed, and the row then keeps
        // whatever text it had before.
        try {
            holder.testTitle.setText(liveTest.description);
        } catch (NullPointerException e) {
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom layout's visibility is the only per-row state. Bind never resets it,
                // so a recycled holder opens in whatever state its previous row left it.
                if (holder.bottomLayout.getVisibility() == View.VISIBLE) {
                    clicked = false;
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.downArrow.setVisibility(View.VISIBLE);
                    holder.upArrow.setVisibility(View.GONE);
                } else {
                    clicked = true;
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                    holder.downArrow.setVisibility(View.GONE);

                    holder.upArrow.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.viewRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                // Values are looked up by exact key string, so any key renamed here must be
                // renamed where the arguments are read.
                bundle.putInt("TEST_ID", liveTest.id);
                bundle.putString("TEST_TYPE", "exam-instance-answer-submit");
                bundle.putBoolean("FROM_ANSER_SUBMIT", true);
                bundle.putBoolean("SEE_SCORE_BOARD", true);
                // The cast needs subjects to be an ArrayList at run time; another List type throws
                // ClassCastException, while null is put as is.
                bundle.putStringArrayList("SUBJECT_LIST", (ArrayList<String>) liveTest.subjects);

                RankLeaderBoardFragment ranklb = new RankLeaderBoardFragment();
                // add keeps the current fragment under the leaderboard, and addToBackStack lets
                // Back remove it.
                ranklb.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, ranklb).addToBackStack(null).commit();


            }
        });

        holder.seeQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMockTestDetails(liveTest.id, liveTest.description, liveTest.subjects);

            }
        });
    }

    /**
     * Loads the questions for one test and opens them for review. The request is only enqueued
     * here; the callback stores the results and changes fragments later, on the main thread where
     * Retrofit delivers callbacks on Android.
     */
    private void getMockTestDetails(final int modelTestID, final String description, final List<String> subjects) {

        // Non-cancelable. It is dismissed on failure, on an unsuccessful response, on an error
        // while opening, or one second after the fragment is opened.
        final ProgressDialog progressdialog = ProgressDialog.show(context, "Please wait", "Fetching Questions...", true);
        progressdialog.setCancelable(false);

        try {
            ModelTestAPI api = App.vibrantRetrofit().create(ModelTestAPI.class);

            Call<ModelTestResponse> call = api.getModelTestQuestion(modelTestID);

            call.enqueue(new Callback<ModelTestResponse>() {
                @Override
                public void onResponse(Call<ModelTestResponse> call, Response<ModelTestResponse> response) {
                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {

                                ModelTestResponse modelTestResponse = response.body();


                                // Both entries are written before the fragment is added. The
                                // SubmitAnswer key is the id as a decimal string, so test 42 is
                                // stored under "42", and a later save for the same test overwrites
                                // it.
                                App.db().putString("TEST_ID", "" + modelTestID);

                                SubmitAnswer submitAnswer = new SubmitAnswer();
                                submitAnswer.testId = modelTestID;
                                submitAnswer.testTitle = description;
                                submitAnswer.subjectList = subjects;
                                // viewAnswer is true on this path; ModelTestListAdapter writes the
                                // same kind of object with false for a test not yet completed.
                                submitAnswer.viewAnswer = true;
                                submitAnswer.question = modelTestResponse.questions;
                                App.db().putObject(modelTestID + "", submitAnswer);

                                ModelTestTabFragment testTabFrment = new ModelTestTabFragment();
                                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, testTabFrment).addToBackStack(null).commit();
                                // A Handler made with no looper uses the current thread's, here
                                // the main thread, and closes the dialog 1000 ms after the commit.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressdialog.dismiss();
                                    }
                                }, 1000);


                            }
                        } catch (Exception e) {
                            progressdialog.dismiss();
                        }
                    } else {
                        progressdialog.dismiss();
                        // Only a 401 gets a message, the logout alert; other unsuccessful codes
                        // just close the dialog.
                        if (response.code() == 401) {
                            ShowDialog showDialog = new ShowDialog();
                            showDialog.showLoggingOutAlertDialog((HomeActivity) context);
                        }
                    }

                }

                @Override
                public void onFailure(Call<ModelTestResponse> call, Throwable t) {
                    progressdialog.dismiss();

                }
            });

        } catch (Throwable r) {

        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, so an empty list shows no rows.
        return testsList.size();
    }


    /**
     * Static, so it holds no adapter reference; its fields are package-private because the binding
     * class assigns them directly.
     */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.testTitle)
        TextView testTitle;

        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;

        @BindView(R.id.viewRank)
        Button viewRank;
        @BindView(R.id.seeQuestions)
        Button seeQuestions;

        @BindView(R.id.upArrow)
        ImageView upArrow;

        @BindView(R.id.downArrow)
        ImageView downArrow;

        public StudentViewHolder(View itemView) {
            super(itemView);
            // Fills all six fields from the row through the matching _ViewBinding class; the
            // listeners set in onBindViewHolder depend on this.
            ButterKnife.bind(this, itemView);
        }
    }
}
