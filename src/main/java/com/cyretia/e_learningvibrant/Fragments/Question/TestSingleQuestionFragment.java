/*
 * Shows one multiple-choice question with exactly four options, lets the user pick an option,
 * submits it and then colours the options as right or wrong. newInstance packs the question, its
 * pager position and the question count into arguments. onCreateView binds the views and init
 * reads those arguments, wires option clicks and calls setQuestion, which restores earlier
 * progress, fills the texts through an AsyncTask and wires the submit, hint and report buttons.
 * The shared Question object carries state across calls: a successful submit sets is_attempted and
 * rightOptionID or wrongOptionID, which savePreviousSelections later reads to repaint the options.
 * Each pick is also posted on the default EventBus, and reports go out through a separate Retrofit
 * call.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.ReportAPI;
import com.cyretia.e_learningvibrant.API.TopicAPI;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.QuestionOption;
import com.cyretia.e_learningvibrant.Models.QuestionSelectionEvent;
import com.cyretia.e_learningvibrant.Models.ReportIssue;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.kexanie.library.DialogMathView;
import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields below are bound by ButterKnife in onCreateView, so they are null until
 * ButterKnife.bind has run and must not be used before that.
 */
public class TestSingleQuestionFragment extends Fragment {
    @BindView(R.id.question)
    TextView questions;
    @BindView(R.id.question_number)
    TextView questionNo;
    @BindView(R.id.option1)
    TextView option1;
    @BindView(R.id.option2)
    TextView option2;
    @BindView(R.id.option3)
    TextView option3;
    @BindView(R.id.option4)
    TextView option4;
    @BindView(R.id.optionLayout1)
    RelativeLayout optionLayout1;
    @BindView(R.id.optionLayout2)
    RelativeLayout optionLayout2;
    @BindView(R.id.optionLayout3)
    RelativeLayout optionLayout3;
    @BindView(R.id.optionLayout4)
    RelativeLayout optionLayout4;
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.emptyTextLayout)
    RelativeLayout emptyTextLayout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    @BindView(R.id.totalQuestion)
    TextView totalQuestion;
    @BindView(R.id.questionIndex)
    TextView questionIndex;
    @BindView(R.id.submit_answer)
    IconTextView submitAnswer;
    @BindView(R.id.view_question_hint)
    IconTextView viewHint;
    @BindView(R.id.question_report)
    IconTextView submitReport;
    @BindView(R.id.mvQuestion)
    DialogMathView mvQuestion;
    @BindView(R.id.mvOption1)
    MathView mvOption1;
    @BindView(R.id.mvOption2)
    MathView mvOption2;
    @BindView(R.id.mvOption3)
    MathView mvOption3;
    @BindView(R.id.mvOption4)
    MathView mvOption4;
    @BindView(R.id.wholeFragmentLayout)
    RelativeLayout wholeFragmentLayout;
    public RelativeLayout mainViewLayout;
    public View view;
    private Question question;
    private int topic_id;
    /**
     * Holds optionLayout1 to optionLayout4, in that order, so that index i matches
     * question.options.get(i).
     */
    RelativeLayout[] optionButton;
    private RelativeLayout currentBtn;
    private int selectedBtnID;
    /**
     * Zero-based index of the chosen option in question.options; postAnswer and
     * showResponseAfterUserSubmitsAnswer read it to find the submitted option.
     */
    private int optionNo;
    /**
     * Zero-based position of this question in the pager; the screen shows it plus one, so position
     * 0 reads as "1".
     */
    private int questionPos;
    private int selectedOptionID;
    /**
     * True once an option has been picked; checkAnswer refuses to submit while it is false.
     */
    private Boolean answerSelected = false;
    private Context context;
    private Resources resources;
    private String hintSolution = "";
    private ReportIssue reportIssue;
    private Boolean isSubmitted = false;
    private int totalSize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in the field view because savePreviousSelections and
        // unsetPreviousSelections look up option layouts through it.
        View view = inflater.inflate(R.layout.fragment_question_layout, container, false);
        ButterKnife.bind(this, view);
        mainViewLayout = view.findViewById(R.id.model_main_layout);
        context = getActivity();
        if (context != null&&context.getResources()!=null)
            resources = context.getResources();

        this.view = view;
        // init needs the bound views and the context, so it must run after bind and after context
        // is set.
        init();
        return view;
    }

    private void init() {
        if (isSubmitted) {
            submitAnswer.setVisibility(View.GONE);
        }
        if (getArguments() != null) {
            // The fragment expects the arguments written by newInstance; question is dereferenced
            // right below, so a missing "QUESTION" argument fails here.
            question = getArguments().getParcelable("QUESTION");
            questionPos = getArguments().getInt("QUESTION_ID");
            totalSize = getArguments().getInt("SIZE");
        }
        optionButton = new RelativeLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};

        // Click listeners are attached only when the question has not been attempted yet, so a
        // question that is already answered on load never reacts to option taps.
        for (int i = 0; i < optionButton.length; i++) {
            if (!question.is_attempted)
                click(i, optionButton);
        }

        setQuestion();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Keeps the picked index and the picked flag across recreation; onViewStateRestored
            // reads them back under the same keys.
            outState.putInt("SELECTED_OPTION", optionNo);
            outState.putBoolean("IS_ATTEMPTED", answerSelected);
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onCreateView, so the restored values overwrite the defaults that init
        // and checkPreviousProgress set, for example answerSelected being reset to false.
        if (savedInstanceState != null) {
            try {
                optionNo = savedInstanceState.getInt("SELECTED_OPTION");
                answerSelected = savedInstanceState.getBoolean("IS_ATTEMPTED");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each listener captures its own position, so tapping layout i always refers to
     * question.options.get(i).
     */
    private void click(final int position, final RelativeLayout[] optionButton) {
        optionButton[position].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("nancy", "onClick: ");
                // Once the answer is accepted, the question takes no other option.
                if (question.is_attempted) return;
                // Resets all four backgrounds before the new pick is highlighted, so only one
                // option looks selected.
                if (answerSelected) {
                    unsetPreviousSelections(optionButton);
                }

                selectedBtnID = view.getId();
                answerSelected = true;
                optionNo = position;
                if (currentBtn != null)
                    currentBtn.setBackgroundResource(R.drawable.options_btn);
                // Looking up the clicked view's own id on that view returns the view itself, so
                // currentBtn becomes the tapped layout.
                currentBtn = view.findViewById(selectedBtnID);
                currentBtn.setBackgroundResource(R.drawable.option_selected);
                selectedOptionID = question.options.get(position).id;

                // The event carries this question's position, the chosen option id and the tapped
                // view, so a listener elsewhere can track picks across pages.
                QuestionSelectionEvent selectionEvent = new QuestionSelectionEvent();
                selectionEvent.currentQuestionPos = questionPos;
                selectionEvent.chosenOptionID = question.options.get(position).id;
                selectionEvent.selectedBtnView = currentBtn;
                selectionEvent.isSelected = true;
                EventBus.getDefault().post(selectionEvent);
            }
        });
    }

    /**
     * Looks each layout up again by id through the root view and paints it with the plain option
     * background.
     */
    private void unsetPreviousSelections(RelativeLayout[] optionButton) {
        for (int i = 0; i < optionButton.length; i++) {
            view.findViewById(optionButton[i].getId()).setBackgroundResource(R.drawable.options_btn);
        }
    }

    /**
     * Submission needs a prior pick; without one only a toast is shown and nothing is sent.
     */
    private void checkAnswer() {
        if (answerSelected) {
            postAnswer();
        } else {
            Toast.makeText(context, "Please select one of the options first!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first parameter is the submitted option's id; it is stored as rightOptionID or
     * wrongOptionID depending on whether that option is marked correct.
     */
    private void showResponseAfterUserSubmitsAnswer(final int rightOptionID, QuestionOption option) {
        // The hint button is shown only when the question carries a hint or solution text.
        hintSolution = question.hint_and_solution;
        if (hintSolution!=null){
            viewHint.setVisibility(View.VISIBLE);
        }else {
            viewHint.setVisibility(View.GONE);
        }
        submitReport.setVisibility(View.VISIBLE);
        // Correctness is judged locally from the option's is_correct_answer flag, not from the
        // server response.
        if (question.options.get(optionNo).is_correct_answer) {
            try {
                Toast.makeText(context, "Correct Answer :)", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            // After a correct answer the pager moves on after 1500 ms; for example with
            // questionPos 2 and totalSize 10 it scrolls to item 3.
            if (questionPos < totalSize) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TopicViewPagerFragment.viewPager.setCurrentItem(questionPos + 1, true);
                    }
                }, 1500);
            }
            // Storing the chosen id as rightOptionID lets savePreviousSelections paint that option
            // with the correct background, now and when the page is rebuilt.
            question.rightOptionID = rightOptionID;
            savePreviousSelections();
        } else {
            try {
                Toast.makeText(context, "Wrong Answer :(", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            option.is_correct_answer = false;
            // Here the chosen id goes into wrongOptionID, so savePreviousSelections paints it red,
            // and setCorrectAnswer then paints the right option green.
            question.wrongOptionID = rightOptionID;
            savePreviousSelections();
            setCorrectAnswer();
        }
    }

    /**
     * Paints every option whose is_correct_answer flag is set with the correct background; it
     * assumes exactly four options.
     */
    private void setCorrectAnswer() {
        RelativeLayout[] relativeLayouts = {optionLayout1, optionLayout2, optionLayout3, optionLayout4};
        for (int i = 0; i < relativeLayouts.length; i++) {
            if (question.options.get(i).is_correct_answer) {
                relativeLayouts[i].setBackgroundResource(R.drawable.correct_option);
            }
        }
    }

    private void postAnswer() {

        // The option is read from optionNo at submit time; optionID is final so the callback can
        // pass the same id on.
        final int optionID = question.options.get(optionNo).id;
        int questionId = question.id;
        App.vibrantRetrofit().create(TopicAPI.class)
                .submitAnswer(questionId, optionID).enqueue(new Callback<Question>() {
            @Override
            public void onResponse(Call<Question> call, Response<Question> response) {
                if (response.isSuccessful()) {
                    // On success the submit button is disabled and hidden and the question is
                    // marked attempted, which also blocks further option clicks through the check
                    // in the click listener.
                    submitAnswer.setEnabled(false);
                    submitAnswer.setVisibility(View.GONE);
                    question.is_attempted = true;
                    if (response.body() != null) {
                        showResponseAfterUserSubmitsAnswer(optionID, question.options.get(optionNo));
                    }
                } else {
                    // A 401 response opens the logging-out dialog; other error codes and network
                    // failures leave the submit button visible so the user can try again.
                    try {
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Question> call, Throwable t) {

            }
        });

    }

    /**
     * Passes the question text and four option texts from execute to the UI thread, showing the
     * loader while it works; index 0 is the question and indexes 1 to 4 are the options.
     */
    private class SetMathView extends AsyncTask<String, List<String>, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dotLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(String... strings) {
            List<String> content = new ArrayList<>(strings.length);
            for (int i = 0, s = strings.length; i < s; i++) {
                content.add(strings[i]);
                // Stops copying early if the task is cancelled, returning only the strings
                // gathered so far.
                if (isCancelled()) break;
            }
            return content;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            MathView[] mathViews = {mvOption1, mvOption2, mvOption3, mvOption4};
            TextView[] optionViews = {option1, option2, option3, option4};
            dotLoader.setVisibility(View.GONE);
            wholeFragmentLayout.setVisibility(View.VISIBLE);
            // Texts flagged for HTML go into the math views, the others into plain TextViews,
            // chosen separately for the question and for each option.
            if (question.should_load_with_html) {
                mvQuestion.setText(strings.get(0));
            } else {
                questions.setText(strings.get(0));
            }
            for (int i = 0; i < 4; i++) {
                if (question.options.get(i).slwh)
                    mathViews[i].setText(strings.get(i + 1));
                else
                    optionViews[i].setText(strings.get(i + 1));
            }
        }
    }

    /**
     * Expects question.options to hold at least four entries, because the execute call and the
     * painting loops read indexes 0 to 3.
     */
    private void setQuestion() {

        // checkPreviousProgress sets the base backgrounds first; savePreviousSelections at the end
        // then paints the stored selected, right and wrong options over them.
        checkPreviousProgress(questionPos);
        questionIndex.setText(String.valueOf(questionPos+1));
        totalQuestion.setText("/"+ totalSize);
        SetMathView setMathView = new SetMathView();
        setMathView.execute(question.question,
                question.options.get(0).option,
                question.options.get(1).option,
                question.options.get(2).option,
                question.options.get(3).option);

        submitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();

            }
        });

        viewHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever hintSolution held at the time of the tap, which is set
                // only once the question has been attempted.
                final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                        .title("Hint & Solution")
                        .customView(R.layout.question_hint, true)
                        .negativeText("Close")
                        .show();

                materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });

                DialogMathView mathView = materialDialog.getCustomView().findViewById(R.id.hint_answer);
                mathView.setText(hintSolution);

            }
        });

        // Repaints options from ids stored on the shared question object, so a page rebuilt after
        // a submit shows the earlier result again.
        savePreviousSelections();

    }

    private void savePreviousSelections() {
        // A non-null isSelected on the question counts as a prior pick, which lets checkAnswer
        // submit without a new tap.
        if (question.isSelected != null) {
            answerSelected = true;
        }

        // Zero means that no option matched, since the layout views have non-zero ids.
        int selectedBtnId = 0;
        int rightBtnId = 0;
        int wrongBtnId = 0;
        // Maps stored option ids to layout view ids; for example if selectedOptionID and
        // rightOptionID both equal the id of option 1, both point to optionLayout2.
        for (int i = 0; i < 4; i++) {
            QuestionOption option = question.options.get(i);
            if (question.selectedOptionID == option.id) {
                selectedBtnId = optionButton[i].getId();
            }

            if (question.rightOptionID == option.id) {
                rightBtnId = optionButton[i].getId();
            }

            if (question.wrongOptionID == option.id) {
                wrongBtnId = optionButton[i].getId();
            }
        }
        // The painting order is selected, then right, then wrong, so when one option matches
        // several ids the later background wins, for example right over selected.
        if (selectedBtnId !=0){
            view.findViewById(selectedBtnId).setBackgroundResource(R.drawable.option_selected);
        }
        if (rightBtnId !=0){
            view.findViewById(rightBtnId).setBackgroundResource(R.drawable.correct_option);
        }
        if (wrongBtnId !=0){
            view.findViewById(wrongBtnId).setBackgroundResource(R.drawable.wrong_option);
        }

    }

    private void checkPreviousProgress(int position) {
        // For an attempted question every correct option turns green whether or not it was picked,
        // a picked wrong option turns red and the rest keep the plain background.
        if (question.is_attempted) {
            hintSolution = question.hint_and_solution;
            if (hintSolution!=null){
                viewHint.setVisibility(View.VISIBLE);
            }else {
                viewHint.setVisibility(View.GONE);
            }
            submitAnswer.setVisibility(View.GONE);
            submitReport.setVisibility(View.VISIBLE);
            RelativeLayout[] relativeLayouts = {optionLayout1, optionLayout2, optionLayout3, optionLayout4};
            for (int i = 0; i < relativeLayouts.length; i++) {
                boolean isSelected = question.options.get(i).selected;
                boolean isCorrect = question.options.get(i).is_correct_answer;
                if (isSelected && isCorrect) {
                    relativeLayouts[i].setBackgroundResource(R.drawable.correct_option);
                } else if (isSelected && !isCorrect) {
                    relativeLayouts[i].setBackgroundResource(R.drawable.wrong_option);
                } else if (!isSelected && isCorrect) {
                    relativeLayouts[i].setBackgroundResource(R.drawable.correct_option);
                } else {
                    relativeLayouts[i].setBackgroundResource(R.drawable.options_btn);
                }
            }
        } else {
            // For an unanswered question all four options are reset to the plain background and
            // any earlier pick flag is cleared.
            submitAnswer.setVisibility(View.VISIBLE);
            RelativeLayout[] relativeLayouts = {optionLayout1, optionLayout2, optionLayout3, optionLayout4};
            for (int i = 0; i < relativeLayouts.length; i++) {
                relativeLayouts[i].setBackground(getResources().getDrawable(R.drawable.options_btn));
            }
            answerSelected = false;
        }

        // The report button is wired in both cases, but it is only made visible for attempted
        // questions here and after a submit.
        submitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Builds the report dialog; the Send button gathers the labels of the checked boxes plus the
     * free text for "others", then hands them to sendReport.
     */
    private void showDialog() {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title("Send Report")
                .customView(R.layout.question_report_layout, true)
                .positiveText("Send")
                .negativeText("Close")
                .show();
        final CheckBox typing_mistake = materialDialog.getCustomView().findViewById(R.id.typing_mistake);
        final CheckBox wrong_answer = materialDialog.getCustomView().findViewById(R.id.wrong_answer);
        final CheckBox wrong_options = materialDialog.getCustomView().findViewById(R.id.wrong_options);
        final CheckBox display_error = materialDialog.getCustomView().findViewById(R.id.display_error);
        final CheckBox others = materialDialog.getCustomView().findViewById(R.id.others);
        final TextView others_tv = materialDialog.getCustomView().findViewById(R.id.others_tv);
        final LinearLayout others_layout = materialDialog.getCustomView().findViewById(R.id.others_layout);
        final List<String> reports = new ArrayList<>();

        // The free-text field is shown only while the "others" box is checked.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (others.isChecked()) {
                    others_layout.setVisibility(View.VISIBLE);
                } else {
                    others_layout.setVisibility(View.GONE);
                }
            }
        });

        materialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked box adds its own label text to the list, so the report holds the
                // visible wording of each chosen issue.
                if (typing_mistake.isChecked()) {
                    reports.add(typing_mistake.getText().toString());
                }
                if (wrong_answer.isChecked()) {
                    reports.add(wrong_answer.getText().toString());
                }
                if (wrong_options.isChecked()) {
                    reports.add(wrong_options.getText().toString());
                }
                if (display_error.isChecked()) {
                    reports.add(display_error.getText().toString());
                }
                if (others.isChecked()) {
                    String others_text = others_tv.getText().toString();
                    reports.add(others_text);
                }
                sendReport(reports, materialDialog);
                materialDialog.dismiss();
            }
        });

        materialDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
    }

    /**
     * Sends a report for this question with status "PENDING" and an empty provided_options list,
     * showing the loader until the call finishes.
     */
    private void sendReport(List<String> report, final MaterialDialog materialDialog) {

        dotLoader.setVisibility(View.VISIBLE);
        reportIssue = new ReportIssue();
        reportIssue.question = question.id;
        reportIssue.status = "PENDING";
        reportIssue.provided_options = new ArrayList<>();
        // Joins the entries with a trailing comma, for example ["A", "B"] becomes "A,B,"; index 0
        // starts fresh so no earlier text is kept; with an empty list the loop does not run and
        // description is not set here.
        for (int i = 0; i < report.size(); i++) {
            reportIssue.description = (i == 0 ? "" : reportIssue.description) + report.get(i) + ",";
        }

        App.vibrantRetrofit().create(ReportAPI.class)
                .sendReport(reportIssue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is hidden and the dialog closed on every response, whether it
                // succeeds or fails.
                dotLoader.setVisibility(View.GONE);
                materialDialog.dismiss();

                boolean isSuccess = response.isSuccessful();
                try {

                    if (isSuccess) {
                        showSuccessDialog();
                    } else {
                        // A 401 opens the logging-out dialog; other error codes give no feedback
                        // to the user.
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures close the dialog and show a toast, so the user can reopen the
                // dialog and send the report again.
                materialDialog.dismiss();
                Toast.makeText(context, "Network error. Please try again later!", Toast.LENGTH_SHORT).show();
                dotLoader.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows a short confirmation that can be closed with its button or by touching outside it.
     */
    private void showSuccessDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("Your issue has been received. Thank you!")
                .contentColor(getResources().getColor(R.color.issue_success))
                .canceledOnTouchOutside(true)
                .positiveText("Ok")
                .show();

        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The keys used here must match those read in init; "QUESTION_ID" holds the pager position,
     * not the question's id.
     */
    public static TestSingleQuestionFragment newInstance(Question question, int position,int quesetionSize) {
        TestSingleQuestionFragment fragment = new TestSingleQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("QUESTION", question);
        bundle.putInt("QUESTION_ID", position);
        bundle.putInt("SIZE", quesetionSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached Resources whenever the fragment resumes or pauses.
        resources = getResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        resources = getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the five math views is cleared, its memory freed and then destroyed; destroy
        // comes last, after which the view must not be used again.
        mvQuestion.clearView();
        mvQuestion.freeMemory();
        mvQuestion.destroy();
        mvOption1.clearView();
        mvOption1.freeMemory();
        mvOption1.destroy();
        mvOption2.clearView();
        mvOption2.freeMemory();
        mvOption2.destroy();
        mvOption3.clearView();
        mvOption3.freeMemory();
        mvOption3.destroy();
        mvOption4.clearView();
        mvOption4.freeMemory();
        mvOption4.destroy();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored here and set again from getActivity in onCreateView, so the toasts
        // and dialogs have one to use.
        this.context = context;
    }
}
