/*
 * Shows the result of a finished test and lets the user retake it, review the answers or open a
 * leaderboard. When the view is created it reads the current test key from the App.db() store and
 * loads the SubmitAnswer saved under that key. If a connection is available, it fetches the result
 * from one of three Retrofit APIs chosen by the stored test type. Responses fill in either a
 * single score or per-subject marks, and the fetched questions are kept in fields. The
 * check-answers handler later writes those questions back into the stored SubmitAnswer before
 * opening a review fragment.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.ModelTestAPI;
import com.cyretia.e_learningvibrant.API.OldQuestionAPI;
import com.cyretia.e_learningvibrant.API.ScheduledTestAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestTabFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.OldQuestionsTabsFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.ScheduleViewPagerFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.Marks;
import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.ScheduledTestQuestion;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fetch, reset and review actions all branch on the same three testType strings:
 * SCHEDULE_TEST, MOCK_TEST and OLD_TEST.
 */
public class MarksFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.startAgain) IconTextView startAgain;
    @BindView(R.id.checkAnswers) IconTextView checkAnswer;
    @BindView(R.id.score) TextView score;
    @BindView(R.id.scheduleLayout) LinearLayout scheduleLayout;
    @BindView(R.id.marksLayout) LinearLayout marksLayout;
    @BindView(R.id.avi) AVLoadingIndicatorView progressBar;
    @BindView(R.id.emtpyTextview) TextView emptyText;
    @BindView(R.id.empty_img) ImageView empty;
    @BindView(R.id.emptyTextLayout) View emptyView;
    @BindView(R.id.resultLayout) ScrollView resultLayout;
    /**
     * Made visible only when isBPKIHS is true; the english, health and gk rows inside it are
     * filled only in that case.
     */
    @BindView(R.id.bpkihs_Layout) LinearLayout bpkihs_Layout;
    @BindView(R.id.physics) TextView physics;
    @BindView(R.id.chemistry) TextView chemistry;
    @BindView(R.id.botany) TextView botany;
    @BindView(R.id.zoology) TextView zoology;
    @BindView(R.id.english) TextView english;
    @BindView(R.id.health) TextView health;
    @BindView(R.id.gk) TextView gk;
    @BindView(R.id.seeLeaderboard) IconTextView seeLeaderBoard;
    @BindView(R.id.bottomLayout) LinearLayout bottomLayout;
    @BindView(R.id.result_name) TextView resultName;

    /**
     * Copied from the stored SubmitAnswer. It is passed to every fetch and reset request and
     * placed in the leaderboard arguments.
     */
    public int testID;
    /**
     * Set in onAttach and again in onCreateView. It is cast to HomeActivity for fragment
     * transactions and finish, so the host activity must be a HomeActivity.
     */
    private Context context;
    private String testType;
    /**
     * Filled by a successful mock or old test fetch and read when answers are reviewed; it stays
     * null until such a response arrives.
     */
    private ModelTestResponse modelTestResponse;
    /**
     * Filled only by a successful schedule test fetch; the schedule branch of the check-answers
     * handler reads its questions.
     */
    private ScheduledTestQuestion scheduledTestResponse;
    private String testTitle;
    /**
     * Shared by the result-fetch dialog and the restart dialog; each show call replaces the
     * reference, and the callbacks dismiss whichever was shown last.
     */
    private ProgressDialog progressdialog;
    private Boolean isBPKIHS;
    /**
     * The store key under which this test's SubmitAnswer is saved; every read and write of that
     * object goes through it.
     */
    private String keyID;
    private Boolean showLeaderBoard = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_marks, container, false);
        // Binding must come before initData, which shows, hides and fills the bound views and sets
        // their listeners.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initData();

        return rootView;
    }

    private void initData() {
        // The lookup takes two steps: the "TEST_ID" entry holds a key, and the SubmitAnswer object
        // is stored under that key.
        keyID = App.db().getString("TEST_ID");
        Log.d("nonce", "initData: marksFagment" + keyID);
        final SubmitAnswer question = App.db().getObject(keyID, SubmitAnswer.class);

        // These four values are read once here. The click handlers below use the copies, although
        // some of them re-read the stored object.
        testType = question.testType;
        isBPKIHS = question.isBPKIHS;
        testID = question.testId;
        testTitle = question.testTitle;
        // When offline, no request is sent and the empty view shows a plug icon with a message.
        // The three click listeners are still attached below.
        if (Utilities.isConnectionAvailable(context)) {
            emptyView.setVisibility(View.GONE);

            // The dialog is shown before the request is enqueued. Each fetch callback dismisses
            // it, on a response and on a failure alike.
            showProgressDialog();
            getActivity().setTitle(testTitle);
            // SCHEDULE_TEST returns a single overall score. MOCK_TEST and OLD_TEST both return a
            // ModelTestResponse with per-subject marks.
            switch (testType) {
                case "SCHEDULE_TEST":
                    getScheduleTestDetails(testID);
                    break;
                case "MOCK_TEST":
                    getMockTestDetails(testID);
                    break;
                case "OLD_TEST":
                    getOldTestDetails(testID);
                    break;
            }
            // The extra subject rows become visible at once, before the response arrives;
            // showMarks fills them later.
            if (isBPKIHS) {
                bpkihs_Layout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }


        // Opens a leaderboard for this test. It passes the test id, a submit-type string naming
        // the endpoint family, and FROM_ANSER_SUBMIT set to true.
        seeLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty if testType matches none of the three cases.
                String submitType = "";
                Bundle bundle = new Bundle();
                // A schedule test sends no subject list and sets SEE_SCORE_BOARD to false. Mock
                // and old tests send the stored subject list and set it to true.
                switch (testType) {
                    case "SCHEDULE_TEST":
                        submitType = "schedule-test-answer-submit";
                        bundle.putBoolean("SEE_SCORE_BOARD", false);
                        break;
                    case "MOCK_TEST":
                        // putStringArrayList needs an ArrayList, so this cast throws
                        // ClassCastException if the stored subjectList is some other List type.
                        bundle.putStringArrayList("SUBJECT_LIST", (ArrayList<String>) question.subjectList);
                        bundle.putBoolean("SEE_SCORE_BOARD", true);
                        submitType = "exam-instance-answer-submit";
                        break;
                    case "OLD_TEST":
                        bundle.putStringArrayList("SUBJECT_LIST", (ArrayList<String>) question.subjectList);
                        bundle.putBoolean("SEE_SCORE_BOARD", true);
                        submitType = "old-question-answer-submit";
                        break;
                }
                // The bundle is used with its keys exactly as spelled here, including
                // FROM_ANSER_SUBMIT.
                bundle.putInt("TEST_ID",testID);
                bundle.putString("TEST_TYPE", submitType);
                bundle.putBoolean("FROM_ANSER_SUBMIT", true);
                // The leaderboard is added on top of content_frame rather than replacing the marks
                // screen. Because it goes on the back stack, Back returns here.
                RankLeaderBoardFragment rankFragment = new RankLeaderBoardFragment();
                rankFragment.setArguments(bundle);
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, rankFragment).addToBackStack(null).commit();
            }
        });


        // Each test type calls its own reset endpoint. On success, every reset leads to
        // QuestionFetchingActivity.
        startAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                switch (testType) {
                    case "SCHEDULE_TEST":
                        resetScheduleTest(testID);
                        break;
                    case "MOCK_TEST":
                        resetModelQuestion(testID);
                        break;

                    case "OLD_TEST":
                        resetOldQuestion(testID);
                        break;
                }
            }
        });

        // Each branch saves the fetched questions into the stored SubmitAnswer with viewAnswer set
        // to true, then adds the review fragment for that test type.
        checkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (testType) {
                    case "SCHEDULE_TEST":
                        // Re-reading the stored object keeps any changes saved after initData,
                        // instead of overwriting them with the copy taken there.
                        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
                        submitAnswer.viewAnswer = true;
                        // Schedule questions go into questionList, while mock and old questions go
                        // into question. This line needs scheduledTestResponse from a successful
                        // fetch.
                        submitAnswer.questionList = scheduledTestResponse.questions;
                        App.db().putObject(keyID, submitAnswer);
                        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new ScheduleViewPagerFragment()).addToBackStack(null).commit();
                        break;
                    case "MOCK_TEST":
                        Log.d("nonce", "onClick: mock test");
                        seeAnswer();
                        break;
                    case "OLD_TEST":
                        // Same pattern as seeAnswer, except that OldQuestionsTabsFragment is
                        // opened instead of ModelTestTabFragment.
                        SubmitAnswer submitOldAnswer = App.db().getObject(keyID, SubmitAnswer.class);
                        submitOldAnswer.viewAnswer = true;
                        // Needs modelTestResponse from a successful old test fetch before the
                        // button is pressed.
                        submitOldAnswer.question = modelTestResponse.questions;
                        App.db().putObject(keyID, submitOldAnswer);
                        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new OldQuestionsTabsFragment()).addToBackStack(null).commit();

                        break;
                }
            }
        });
    }


    /**
     * Review path for mock tests. It marks the stored entry as viewed, attaches the fetched
     * questions and adds ModelTestTabFragment on the back stack.
     */
    private void seeAnswer() {
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        submitAnswer.viewAnswer = true;
        submitAnswer.question = modelTestResponse.questions;
        App.db().putObject(keyID, submitAnswer);
        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new ModelTestTabFragment()).addToBackStack(null).commit();
    }

    /**
     * enqueue returns at once, and Retrofit on Android delivers the callbacks on the main thread,
     * so they can update views directly.
     */
    private void getScheduleTestDetails(int testId) {

        try {
            App.vibrantRetrofit().create(ScheduledTestAPI.class)
                    .getScheduledTestQuestion(testId)
                    .enqueue(new Callback<ScheduledTestQuestion>() {

                        @Override
                        public void onResponse(Call<ScheduledTestQuestion> call, Response<ScheduledTestQuestion> response) {
                            //hiding progress bar and dialog
                            progressBar.setVisibility(View.GONE);
                            // Both indicators are cleared before the status is checked, so they
                            // disappear whether the request succeeded or not.
                            progressdialog.dismiss();
                            if (response.isSuccessful()) {
                                try {
                                    // A successful response with an empty body leaves the result
                                    // layout hidden and scheduledTestResponse null.
                                    if (response.body() != null) {
                                        showLeaderBoard = true;
                                        scheduledTestResponse = response.body();
                                        resultLayout.setVisibility(View.VISIBLE);
                                        scheduleLayout.setVisibility(View.VISIBLE);
                                        score.setText(String.valueOf(scheduledTestResponse.score));
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    // Only a 401 status gets a reaction, the logging-out alert
                                    // from ShowDialog. Other error codes show nothing.
                                    if (response.code() == 401) {
                                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        // A network failure only hides the indicators; the user sees no message.
                        @Override
                        public void onFailure(Call<ScheduledTestQuestion> call, Throwable t) {
                            //hiding progress bar and dialog
                            progressBar.setVisibility(View.GONE);
                            progressdialog.dismiss();
                        }


                    });

        } catch (Throwable e) {

        }

    }

    /**
     * Unlike the mock reset, this reset shows no progress dialog. A failed request does nothing.
     */
    private void resetOldQuestion(final int testId) {
        App.vibrantRetrofit().create(OldQuestionAPI.class).resetTest(testId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // viewAnswer is cleared so that the stored entry is no longer in review
                        // mode when the test is fetched again.
                        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
                        submitAnswer.viewAnswer = false;
                        App.db().putObject(keyID, submitAnswer);
                        showLeaderBoard = true;
                        // QuestionFetchingActivity is started first and HomeActivity is finished
                        // after it, so Back does not return to this screen.
                        Intent questionFetch = new Intent(context, QuestionFetchingActivity.class);
                        startActivity(questionFetch);
                        ((HomeActivity) context).finish();

                    } catch (Exception e) {
                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * The restart dialog is shown before the call, and both onResponse and onFailure dismiss it.
     */
    private void resetModelQuestion(final int id) {
        showRestartProgressDialog();
        App.vibrantRetrofit().create(ModelTestAPI.class)
                .startAgain(id).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressdialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        Log.d("mango", "onResponse: success"+ id+ "key" + keyID);
                        SubmitAnswer submitAnswer = App.db().getObject(keyID,SubmitAnswer.class);
                        // testType is written back explicitly as MOCK_TEST, together with the
                        // cleared viewAnswer flag.
                        submitAnswer.testType = "MOCK_TEST";
                        submitAnswer.viewAnswer = false;
                        App.db().putObject(keyID, submitAnswer);
                        showLeaderBoard = true;
                        Intent questionFetch = new Intent(context, QuestionFetchingActivity.class);
                        startActivity(questionFetch);
                        ((HomeActivity) context).finish();

                    } catch (Exception e) {
                    }
                } else {
                    Log.d("mango", "onResponse: error");
                    try {
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressdialog.dismiss();
                Log.d("mango", "onResponse: failure");
            }

        });
    }

    /**
     * Same flow as the other resets: clear viewAnswer, start QuestionFetchingActivity and finish
     * HomeActivity. Here the success path has no inner try block and does not set showLeaderBoard.
     */
    private void resetScheduleTest(int testId) {
        try {
            App.vibrantRetrofit().create(ScheduledTestAPI.class)
                    .startAgain(testId)
                    .enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
                                submitAnswer.viewAnswer = false;
                                App.db().putObject(keyID, submitAnswer);
                                // The new activity starts before HomeActivity is finished, so the
                                // app keeps a screen in the foreground.
                                Intent questionFetch = new Intent(context, QuestionFetchingActivity.class);
                                startActivity(questionFetch);
                                ((HomeActivity) context).finish();
                            } else {
                                try {
                                    if (response.code() == 401) {
                                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }

                    });
        } catch (Exception e) {

        }

    }


    /**
     * The last argument makes the dialog indeterminate, so it shows a spinner rather than a
     * percentage.
     */
    private void showRestartProgressDialog() {
        progressdialog = ProgressDialog.show(context, "Please wait", "Restarting your test...", true);

        // A cancelable dialog can be closed with Back while the request is still running; the
        // callback still calls dismiss on it later.
        progressdialog.setCancelable(true);

    }

    /**
     * Same settings as the restart dialog; only the message text differs.
     */
    private void showProgressDialog() {
        progressdialog = ProgressDialog.show(context, "Please wait", "Fetching your result...", true);

        progressdialog.setCancelable(true);
    }

    /**
     * Requests the mock test result. On success it stores the response for the review flow and
     * shows the per-subject marks.
     */
    private void getMockTestDetails(int testId) {

        try {
            App.vibrantRetrofit().create(ModelTestAPI.class)
                    .getModelTestQuestion(testId)
                    .enqueue(new Callback<ModelTestResponse>() {

                        @Override
                        public void onResponse(Call<ModelTestResponse> call, Response<ModelTestResponse> response) {
                            //hiding progress bar and dialog
                            progressBar.setVisibility(View.GONE);

                            progressdialog.dismiss();
                            if (response.isSuccessful()) {
                                try {
                                    if (response.body() != null) {
                                        modelTestResponse = response.body();
                                        resultLayout.setVisibility(View.VISIBLE);
                                        marksLayout.setVisibility(View.VISIBLE);

                                        // The marks are read from the same body that was just
                                        // stored in modelTestResponse.
                                        showMarks(response.body().marks);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    if (response.code() == 401) {
                                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ModelTestResponse> call, Throwable t) {
                            //hiding progress bar and dialog
                            progressBar.setVisibility(View.GONE);
                            progressdialog.dismiss();
                        }


                    });
        } catch (Throwable e) {

        }

    }

    /**
     * Uses OldQuestionAPI, but the response type and its handling are the same as for mock tests,
     * including the shared modelTestResponse field.
     */
    private void getOldTestDetails(int testId) {

        try {
            App.vibrantRetrofit().create(OldQuestionAPI.class).getOldQuestion(testId).enqueue(new Callback<ModelTestResponse>() {
                @Override
                public void onResponse(Call<ModelTestResponse> call, Response<ModelTestResponse> response) {
                    //hiding progress bar and dialog
                    progressBar.setVisibility(View.GONE);
                    progressdialog.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                modelTestResponse = response.body();
                                resultLayout.setVisibility(View.VISIBLE);
                                marksLayout.setVisibility(View.VISIBLE);
                                // showMarks reads isBPKIHS, which initData set before this request
                                // was sent.
                                showMarks(response.body().marks);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            if (response.code() == 401) {
                                new ShowDialog().showLoggingOutAlertDialog(getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onFailure(Call<ModelTestResponse> call, Throwable t) {
                    //hiding progress bar and dialog
                    progressBar.setVisibility(View.GONE);
                    progressdialog.dismiss();
                }


            });
        } catch (Throwable e) {

        }
    }

    /**
     * Each mark is turned into text with String.valueOf, so a mark of 42 is shown as "42". The
     * four base subjects are always filled.
     */
    private void showMarks(Marks marks) {
        physics.setText(String.valueOf(marks.Physics));
        chemistry.setText(String.valueOf(marks.Chemistry));
        botany.setText(String.valueOf(marks.Botany));
        zoology.setText(String.valueOf(marks.Zoology));

        // The three extra subjects are filled only for BPKIHS tests; for other tests those views
        // keep their layout text.
        if (isBPKIHS) {
            english.setText(String.valueOf(marks.English));
            health.setText(String.valueOf(marks.Health));
            gk.setText(String.valueOf(marks.GK));
        }
    }

    /**
     * Stores the context as soon as the fragment is attached. onCreateView later sets the same
     * field from getActivity(), which is this same host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
