/*
 * Shows the result of a submitted test. It reads the saved submission from the app's local store,
 * posts the answers to either the old-question API or the model-test API, and then fills in the
 * counts and a per-subject marks list from the reply. onAttach sets the context, and onCreateView
 * binds the views and sets up the list before init starts the request. The progress dialog must
 * exist before either post call because both callbacks dismiss it. The buttons replace the host
 * activity's result frame with a leaderboard or an answer-review fragment.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.ModelTestAPI;
import com.cyretia.e_learningvibrant.API.OldQuestionAPI;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Adapters.Result.MarkSheetAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestTabFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.OldQuestionsTabsFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Models.LeaderBoard;
import com.cyretia.e_learningvibrant.Models.Marks;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.ScheduleTestAnswer;
import com.cyretia.e_learningvibrant.Models.SubmitResponse;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelResultFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so they stay null until
     * then.
     */
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.marksRecyclerView)
    RecyclerView marksRecyclerView;
    @BindView(R.id.no_of_correct_answers)
    TextView rightAnswer;
    @BindView(R.id.no_of_wrong_answers)
    TextView wrongAnswer;
    @BindView(R.id.no_of_unattended_questions)
    TextView unAttendedQuestion;
    @BindView(R.id.showAnswer)
    IconTextView showAnswer;
    @BindView(R.id.seeMoreDetails)
    IconTextView seeMoreDetails;
    @BindView(R.id.total_questions)
    TextView totalQuestion;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.seeLeaderBoard)
    IconTextView seeLeaderBoard;
    @BindView(R.id.resultLayout)
    NestedScrollView resultLayout;
    private Context context;
    /**
     * Sent as time_in_sec for model tests; the old-test post never sets it.
     */
    private int elapsedTime;
    /**
     * Key under which the show-answer button reads and rewrites a SubmitAnswer. It differs from
     * the fixed key that init reads.
     */
    private String keyID;
    private ProgressDialog progressdialog;
    private ArrayList<Integer> answerList;
    private ModelTestQuestion question;
    private int testID;
    private String modelTestTitle = "";
    private String sparseArrayToString = "";
    /**
     * Chooses the API, the leaderboard test type and the answer-review fragment.
     */
    private Boolean fromOLDSubmit = false;
    /**
     * When true, makeREsultVisible hides both the show-answer and the leaderboard buttons.
     */
    private Boolean isLiveTest = false;
    private boolean isFirst = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_result_chart, container, false);
        // Binding must happen before setUpRecyclerView and init, which use the bound views.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        getActivity().setTitle("Result Chart");

        setUpRecyclerView();
        init();
        return rootView;
    }

    /*
    *
    * Method to show progress dialog when application is processing result
    *
    * */
    private void showProgressDialog() {
        progressdialog = ProgressDialog.show(context, "Please wait",
                "Processing your result...", true);
        progressdialog.setCancelable(true);
    }

    private void setUpRecyclerView() {
        marksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void init() {
        keyID = App.db().getString("TEST_ID");
        // isFirst is set just before the check, so each init shows the dialog.
        isFirst = true;
        if (isFirst) {
            showProgressDialog();
        }

        // If the stored object is missing or a read fails, the exception is swallowed. Fields
        // assigned before the failing line keep their new values, and the rest keep their defaults
        // (testID 0, a null answerList, and fromOLDSubmit false, which leads to the model-test
        // post).
        try {
            submitAnswer = App.db().getObject("submit_answer", SubmitAnswer.class);
            testID = submitAnswer.testId;
            elapsedTime = submitAnswer.elapsedTime;
            fromOLDSubmit = submitAnswer.fromOldQsResult;
            subjectList = (ArrayList<String>) submitAnswer.subjectList;
            answerList = (ArrayList<Integer>) submitAnswer.answerList;
            modelTestTitle = submitAnswer.testTitle;
            isLiveTest = submitAnswer.isLiveTest;
            sparseArrayToString = submitAnswer.sparseArrayToString;
        } catch (Exception ignored) {
        }
        if (isLiveTest) {
            // submitAnswer is non-null here, since isLiveTest can only become true by being read
            // from it.
            Log.d("banana", "init: " + submitAnswer.userSelectedQuestionOptionsList.toString());
        }
        if (fromOLDSubmit) {
            postOldTestAnswers(testID, answerList);
            seeMoreDetails.setVisibility(View.GONE);
        } else {
            postModelAnswers(testID, answerList);
        }

        // The listener reads fromOLDSubmit, testID and subjectList when it is clicked, not when it
        // is set. The cast requires the host activity to be a ResultAfterSubmitActivity.
        seeLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String testType = fromOLDSubmit ? "old-question-answer-submit" : "exam-instance-answer-submit";
                Bundle bundle = new Bundle();
                bundle.putInt("TEST_ID", testID);
                bundle.putString("TEST_TYPE", testType);
                bundle.putBoolean("FROM_ANSER_SUBMIT", true);
                bundle.putStringArrayList("SUBJECT_LIST", subjectList);
                bundle.putBoolean("SEE_SCORE_BOARD", true);
                RankLeaderBoardFragment rankLeaderBoardFragment = new RankLeaderBoardFragment();
                rankLeaderBoardFragment.setArguments(bundle);
                ((ResultAfterSubmitActivity) context).getSupportFragmentManager().beginTransaction().
                        replace(R.id.result_content_frame, rankLeaderBoardFragment).addToBackStack(null).commit();
            }
        });


    }

    /**
     * Kept after init because getScores walks its subjectList when the reply arrives.
     */
    private SubmitAnswer submitAnswer;
    private ArrayList<String> subjectList;

    /*
    *
    * Api to post answers to test and obtain result
    *
    * */
    private void postModelAnswers(int testId, ArrayList<Integer> answers) {
        // Bundles the chosen option list with the elapsed seconds for the model-test endpoint.
        ScheduleTestAnswer sta = new ScheduleTestAnswer();
        sta.answers = answers;
        sta.time_in_sec = elapsedTime;
        App.vibrantRetrofit().create(ModelTestAPI.class).submitModelAnswer(testId, sta).enqueue(new Callback<SubmitResponse>() {
            @Override
            public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                // Dismissed first, so the dialog closes on any HTTP reply, including error codes.
                progressdialog.dismiss();
                // A null body or status, or any view error, is swallowed and leaves the result
                // hidden or partly filled.
                try {
                    if (response.isSuccessful()) {
                        // Wrong answers are attempted minus correct; for example, 40 attempted
                        // with 32 correct gives 8. Unanswered questions come from the server, not
                        // from this difference.
                        int wrong = response.body().status.attempted - response.body().status.correct;
                        totalQuestion.setText(String.valueOf(response.body().status.total));
                        rightAnswer.setText(String.valueOf(response.body().status.correct));
                        wrongAnswer.setText(String.valueOf(wrong));
                        unAttendedQuestion.setText(String.valueOf(response.body().status.unanswered));
                        question = response.body().questions;
                        makeREsultVisible(response.body());
                    } else if (response.code() == 401) {
                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<SubmitResponse> call, Throwable t) {
                // A network failure only closes the dialog and shows no message.
                progressdialog.dismiss();
            }
        });
    }

    /*
    *
    * Api to post answers to old-test and obtain results
    *
    * */
    private void postOldTestAnswers(int testId, ArrayList<Integer> answers) {
        ScheduleTestAnswer sta = new ScheduleTestAnswer();
        // Only the answers are sent here; time_in_sec is left unset.
        sta.answers = answers;
        App.vibrantRetrofit().create(OldQuestionAPI.class).submitOldTest(testId, sta).enqueue(new Callback<SubmitResponse>() {
            @Override
            public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                // Dismissed before handling, as in the model-test callback, so every reply closes
                // the dialog.
                progressdialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        int wrong = response.body().status.attempted - response.body().status.correct;
                        totalQuestion.setText(String.valueOf(response.body().status.total));
                        rightAnswer.setText(String.valueOf(response.body().status.correct));
                        wrongAnswer.setText(String.valueOf(wrong));
                        unAttendedQuestion.setText(String.valueOf(response.body().status.unanswered));
                        question = response.body().questions;
                        makeREsultVisible(response.body());

                    } else if (response.code() == 401) {
                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFailure(Call<SubmitResponse> call, Throwable t) {
                progressdialog.dismiss();
            }
        });
    }


    /*
    *
    * Method to make result layout visible after fetching data from server
    *
    * */
    private void makeREsultVisible(final SubmitResponse response) {
        // Live tests hide the answer review and the leaderboard. Other tests show both.
        if (isLiveTest){
            showAnswer.setVisibility(View.GONE);
            seeLeaderBoard.setVisibility(View.GONE);
        }else {
            showAnswer.setVisibility(View.VISIBLE);
            seeLeaderBoard.setVisibility(View.VISIBLE);
        }
        resultLayout.setVisibility(View.VISIBLE);
        // The listener keeps the reply, so its questions can be stored when the button is clicked.
        showAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the object saved under keyID, marks it for answer viewing, attaches the
                // reply's questions and writes it back before the fragment swap is queued.
                SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
                submitAnswer.viewAnswer = true;
                submitAnswer.question = response.questions;
                App.db().putObject(keyID, submitAnswer);

                if (fromOLDSubmit) {
                    ((ResultAfterSubmitActivity) context).getSupportFragmentManager().beginTransaction().
                            replace(R.id.result_content_frame, new OldQuestionsTabsFragment()).addToBackStack(null).commit();
                } else {
                    ((ResultAfterSubmitActivity) context).getSupportFragmentManager().beginTransaction().
                            replace(R.id.result_content_frame, new ModelTestTabFragment()).addToBackStack(null).commit();
                }

            }
        });

        // The adapter gets one entry for each subject, built by getScores from the reply's marks.
        MarkSheetAdapter adapter = new MarkSheetAdapter(context, getScores(response.marks));
        marksRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here and set again from getActivity in onCreateView.
        this.context = context;
    }

    /**
     * Walks submitAnswer.subjectList in order, so subjects Physics and Chemistry give two entries
     * in that order, each holding marks.giveMeMarks for its subject. A null submitAnswer throws
     * here, and the caller's try block swallows it after the counts are already set.
     */
    private List<LeaderBoard> getScores(Marks marks) {
        List<LeaderBoard> list = new ArrayList<>();

        for (String subject : submitAnswer.subjectList) {
            list.add(new LeaderBoard(marks.giveMeMarks(subject), subject));
        }
        return list;
    }

}
