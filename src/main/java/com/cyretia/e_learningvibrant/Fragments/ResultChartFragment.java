/*
 * Shows the result counts of a submitted schedule test, read from the object stored under
 * "schedule-test-answer-submit", and offers two follow-up screens. init copies the stored counts
 * into the text views and dismisses the progress dialog of ScheduleExamResultAfterSubmitActivity.
 * It then wires two buttons: one marks the stored answers as viewable and swaps in
 * ScheduleViewPagerFragment, the other opens RankLeaderBoardFragment in rank-list mode. Both casts
 * assume the host is ScheduleExamResultAfterSubmitActivity with a result_content_frame container.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.Activities.ScheduleExamResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ScheduleViewPagerFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.ScheduleSubmit;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.R;

import java.util.List;

public class ResultChartFragment extends Fragment {
    /**
     * Used as the back stack name when the answer viewer replaces this fragment.
     */
    public static String SCHEDULE_VIEW_PAGER_FRAGMENT = "Schedule View Pager Fragment";


    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.resultLayout)
    NestedScrollView resultLayout;
    private int right_answers;
    private int wrong_answers;
    private int total_Question;
    private List<Question> scheduleResult;
    private Context context;
    private int scheduleTestID;
    private String scheduleTestTitle;
    private int timer;

    @BindView(R.id.no_of_correct_answers)
    TextView rightAnswer;
    @BindView(R.id.no_of_wrong_answers)
    TextView wrongAnswer;
    @BindView(R.id.total_questions)
    TextView totalQuestion;
    @BindView(R.id.no_of_unattended_questions)
    TextView unAttendedQuestion;

    @BindView(R.id.seeLeaderBoard)
    IconTextView seeLeaderBoard;
    @BindView(R.id.showAnswer)
    IconTextView showAnswer;
    /**
     * Storage key read from the "TEST_ID" entry; showAnswer loads and rewrites the SubmitAnswer
     * object under this key.
     */
    private String keyID;
    private int unAnsweredQuestion;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_result_chart, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle("Result Chart");
        context = getActivity();


        init();


        return view;
    }

    private void init() {
        // App.db() is the same store used for the result object below and for the SubmitAnswer
        // update in showAnswer.
        keyID = App.db().getString("TEST_ID");
        Log.d("nonce", "init:question fetching " + keyID);
        seeLeaderBoard.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        showAnswer.setVisibility(View.VISIBLE);


        // The result object must already be stored under this key, because its fields are read
        // with no null check.
        ScheduleSubmit object = App.db().getObject("schedule-test-answer-submit", ScheduleSubmit.class);

        right_answers = object.correct;
        wrong_answers = object.incorrect;
        unAnsweredQuestion = object.unattented;
        total_Question = object.total;
        scheduleResult = object.questionList;

        scheduleTestID = object.testID;
        scheduleTestTitle = object.testTitle;

        timer = object.timer;


        totalQuestion.setText(String.valueOf(total_Question));
        rightAnswer.setText(String.valueOf(right_answers));
        wrongAnswer.setText(String.valueOf(wrong_answers));
        unAttendedQuestion.setText(String.valueOf(unAnsweredQuestion));


        // Relies on the activity's static progressdialog having been created before this fragment
        // is shown.
        ScheduleExamResultAfterSubmitActivity.progressdialog.dismiss();

        showAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mark the stored answers as viewable and attach the question list
                SubmitAnswer object = App.db().getObject(keyID, SubmitAnswer.class);
                object.viewAnswer = true;

                object.questionList = scheduleResult;
                App.db().putObject(keyID, object);


                ((ScheduleExamResultAfterSubmitActivity) context)
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.result_content_frame, new ScheduleViewPagerFragment())
                        .addToBackStack(SCHEDULE_VIEW_PAGER_FRAGMENT)
                        .commit();


            }
        });


        // Opens the rank list on top of this screen with add, not replace, so this view stays
        // underneath and Back returns to it through the back stack.
        seeLeaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("TEST_ID", scheduleTestID);
                // The test type is the same text as the storage key used in init.
                args.putString("TEST_TYPE", "schedule-test-answer-submit");
                // FROM_ANSER_SUBMIT true selects RankLeaderBoardFragment's rank-list path. No
                // SUBJECT_LIST is passed, so SEE_SCORE_BOARD must stay false or getScores would
                // walk a list that was never set.
                args.putBoolean("FROM_ANSER_SUBMIT", true);
                args.putBoolean("SEE_SCORE_BOARD", false);

                RankLeaderBoardFragment rankLeaderBoardFragment = new RankLeaderBoardFragment();
                rankLeaderBoardFragment.setArguments(args);
                ((ScheduleExamResultAfterSubmitActivity) context).getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.result_content_frame, rankLeaderBoardFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
