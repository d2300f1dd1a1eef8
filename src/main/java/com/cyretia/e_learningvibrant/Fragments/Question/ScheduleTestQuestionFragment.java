/*
 * Shows one multiple-choice question of a scheduled test as a pager page, with four options whose
 * text goes either to a math-rendering view or to a plain TextView, chosen by flags on each item.
 * newInstance packs the question, its position, the total count and a result-mode flag into the
 * arguments; onCreateView binds the views and calls init, which reads them, wires option clicks
 * only outside result mode, and fills the page through setQuestion. In test mode a click stores
 * the chosen option id in ScheduleViewPagerFragment.sparseIntArray under the question's position,
 * moves the pager on and posts a QuestionSelectionEvent. In result mode checkPreviousProgress
 * colours the options by correctness and enables the hint and report dialogs, and a report is sent
 * through ReportAPI with Retrofit.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.ReportAPI;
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

public class ScheduleTestQuestionFragment extends Fragment {
    @BindView(R.id.mvQuestion)
    DialogMathView mvQuestion;
    @BindView(R.id.question)
    TextView questions;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    @BindView(R.id.questionIndex)
    TextView questionIndex;
    @BindView(R.id.emptyTextLayout)
    RelativeLayout emptyTextLayout;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.wholeFragmentLayout)
    RelativeLayout wholeFragmentLayout;
    @BindView(R.id.totalQuestion)
    TextView totalQuestion;
    /**
     * Zero-based page position taken from the "q_id" argument; shown as questionPos + 1 and used
     * as the key when the answer is recorded.
     */
    private int questionPos;
    public View view;
    @BindView(R.id.mvOption1)
    MathView mvOption1;
    @BindView(R.id.mvOption2)
    MathView mvOption2;
    @BindView(R.id.mvOption3)
    MathView mvOption3;
    @BindView(R.id.mvOption4)
    MathView mvOption4;
    @BindView(R.id.submit_answer)
    IconTextView submitAnswer;
    @BindView(R.id.view_question_hint)
    IconTextView viewHint;
    @BindView(R.id.option1)
    TextView option1;
    @BindView(R.id.option2)
    TextView option2;
    @BindView(R.id.option3)
    TextView option3;
    @BindView(R.id.option4)
    TextView option4;
    /**
     * Option layout last highlighted by a click; it gets the plain background back on the next
     * click.
     */
    private RelativeLayout currentBtn;
    private int selectedBtnID;
    /**
     * Index 0 to 3 into question.options of the last chosen option; saved and restored together
     * with answerSelected.
     */
    private int optionNo;
    @BindView(R.id.question_report)
    IconTextView submitReport;
    /**
     * Becomes true on the first option click; while true, later clicks first reset all four option
     * backgrounds.
     */
    private Boolean answerSelected = false;
    @BindView(R.id.question_number)
    TextView questionNo;
    private ReportIssue reportIssue;
    private Context context;
    private Question question;
    @BindView(R.id.optionLayout1)
    RelativeLayout optionLayout1;
    @BindView(R.id.optionLayout2)
    RelativeLayout optionLayout2;
    @BindView(R.id.optionLayout3)
    RelativeLayout optionLayout3;
    @BindView(R.id.optionLayout4)
    RelativeLayout optionLayout4;
    private int questionId;
    private Boolean isResult;
    private int totalSize;
    /**
     * Starts empty and is replaced by the question's hint text, which may be null, in
     * checkPreviousProgress; the hint dialog reads it when opened.
     */
    private String hintSolution = "";
    /**
     * The four option layouts in display order, so index i here matches question.options index i.
     */
    RelativeLayout optionButton[];

    public ScheduleTestQuestionFragment() {
    }

    /**
     * The arguments Bundle lets the question and its position reach init through getArguments,
     * also when the fragment is recreated.
     */
    public static ScheduleTestQuestionFragment newInstance(Question question, int i, int totalQ, boolean isResult) {
        ScheduleTestQuestionFragment mcqFragment = new ScheduleTestQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putInt("q_id", i);
        args.putInt("size", totalQ);
        args.putBoolean("isResult", isResult);
        mcqFragment.setArguments(args);
        return mcqFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before init, because init and setQuestion use the bound layouts;
        // the loader stays visible until SetMathView finishes.
        View view = inflater.inflate(R.layout.fragment_question_layout, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        this.view = view;
        dotLoader.setVisibility(View.VISIBLE);
        init();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            questionPos = getArguments().getInt("q_id");
            totalSize = getArguments().getInt("size");
            isResult = getArguments().getBoolean("isResult");
        }
        // setQuestion reads this array as well, so it must be built before setQuestion is called.
        optionButton = new RelativeLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};

        // Listeners are attached only when not in result mode, so a result page cannot change the
        // answer.
        for (int i = 0; i < optionButton.length; i++) {
            if (!isResult)
                click(i, optionButton);
        }

        setQuestion();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen index and the attempted flag across a configuration change;
        // onViewStateRestored reads them back under the same keys.
        outState.putInt("SELECTED_OPTION", optionNo);
        outState.putBoolean("IS_ATTEMPTED", answerSelected);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the restored values only affect later clicks and not the
        // highlight that setQuestion has already drawn.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            optionNo = savedInstanceState.getInt("SELECTED_OPTION");
            answerSelected = savedInstanceState.getBoolean("IS_ATTEMPTED");
        }
    }

    /**
     * j is the option index this listener belongs to; it is captured so each of the four layouts
     * reports its own index.
     */
    private void click(final int j, final RelativeLayout[] optionButton) {
        optionButton[j].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks use the flag's old value, so on a first click nothing is reset;
                // after that, all layouts and the previous choice return to the plain background.
                if (answerSelected)
                    unsetPreviousSelection(optionButton);
                if (answerSelected)
                    optionButton[optionNo].setBackgroundResource(R.drawable.options_btn);
                selectedBtnID = v.getId();
                answerSelected = true;
                optionNo = j;
                if (currentBtn != null)
                    currentBtn.setBackgroundResource(R.drawable.options_btn);
                // findViewById on v with v's own id returns v itself, so currentBtn is the layout
                // that was tapped.
                currentBtn = (RelativeLayout) v.findViewById(selectedBtnID);
                currentBtn.setBackgroundResource(R.drawable.option_selected);
                // For example, tapping the third option of the question at position 4 stores
                // options.get(2).id under key 4, replacing any earlier answer for that page.
                ScheduleViewPagerFragment.sparseIntArray.put(questionPos, question.options.get(optionNo).id);
                // Any exception from the pager is ignored, so the recorded answer and the event
                // below still go through even if moving to the next page fails.
                try {
                    ScheduleViewPagerFragment.viewPager.setCurrentItem(questionPos + 1, true);
                } catch (Exception e) {

                }

                // Listeners get the page position and the chosen option id; this uses j, which
                // equals optionNo at this point.
                QuestionSelectionEvent event = new QuestionSelectionEvent();
                event.currentQuestionPos = questionPos;
                event.chosenOptionID = question.options.get(j).id;

                EventBus.getDefault().post(event);
            }
        });
    }


    /**
     * Called only from setQuestion in result mode. It shows the hint button when hint text exists,
     * shows the report button and sets option colours from the stored answer.
     */
    private void checkPreviousProgress() {
        this.hintSolution = question.hint_and_solution;
        if (hintSolution != null) {
            viewHint.setVisibility(View.VISIBLE);
        } else {
            viewHint.setVisibility(View.GONE);
        }

        viewHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the hint through a DialogMathView found in the custom layout;
                // the close button just dismisses it.
                final MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .title("Hint & Solution")
                        .customView(R.layout.question_hint, true)
                        .negativeText("Close")
                        .show();
                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                DialogMathView hintSolution = (DialogMathView) dialog.getCustomView().findViewById(R.id.hint_answer);
                hintSolution.setText(ScheduleTestQuestionFragment.this.hintSolution);


            }
        });

        submitReport.setVisibility(View.VISIBLE);

        submitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog();
            }
        });
        // Hides the loader, but SetMathView's onPreExecute shows it again right after, and
        // onPostExecute hides it once the text is set.
        dotLoader.setVisibility(View.GONE);

        RelativeLayout optionLayouts[] = new RelativeLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};
        // Colour rules: a chosen correct option is marked correct, a chosen wrong option is marked
        // wrong, an unchosen correct option is still marked correct, and any other option stays
        // plain; this assumes at least four options.
        for (int i = 0; i < optionLayouts.length; i++) {
            boolean selected = question.options.get(i).selected;
            boolean correct = question.options.get(i).is_correct_answer;
            if (selected && correct) {
                optionLayouts[i].setBackgroundResource(R.drawable.correct_option);
            } else if (selected && !correct) {
                optionLayouts[i].setBackgroundResource(R.drawable.wrong_option);
            } else if (!selected && correct) {
                optionLayouts[i].setBackgroundResource(R.drawable.correct_option);
            } else {
                optionLayouts[i].setBackgroundResource(R.drawable.options_btn);
            }
        }

    }

    /**
     * Builds the report dialog; the "others" checkbox shows or hides the free-text area, and Send
     * collects the checked reasons.
     */
    private void showDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Send Report")
                .customView(R.layout.question_report_layout, true)
                .positiveText("Send")
                .negativeText("Close")
                .show();
        final CheckBox typingMistake = (CheckBox) dialog.getCustomView().findViewById(R.id.typing_mistake);
        final CheckBox wrongAnswer = (CheckBox) dialog.getCustomView().findViewById(R.id.wrong_answer);
        final CheckBox wrongOptions = (CheckBox) dialog.getCustomView().findViewById(R.id.wrong_options);
        final CheckBox displayError = (CheckBox) dialog.getCustomView().findViewById(R.id.display_error);
        final CheckBox others = (CheckBox) dialog.getCustomView().findViewById(R.id.others);
        final TextView othersTV = (TextView) dialog.getCustomView().findViewById(R.id.others_tv);
        final LinearLayout othersLayout = (LinearLayout) dialog.getCustomView().findViewById(R.id.others_layout);

        // One list per opened dialog, filled only when Send is pressed.
        final List<String> reports = new ArrayList<>();
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (others.isChecked()) {
                    othersLayout.setVisibility(View.VISIBLE);
                } else {
                    othersLayout.setVisibility(View.GONE);
                }
            }
        });
        dialog.getActionButton(DialogAction.POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Labels of the checked boxes are added in a fixed order, with the typed
                        // "others" text last.
                        if (typingMistake.isChecked()) {
                            reports.add(typingMistake.getText().toString());
                        }
                        if (wrongAnswer.isChecked()) {
                            reports.add(wrongAnswer.getText().toString());
                        }
                        if (wrongOptions.isChecked()) {
                            reports.add(wrongOptions.getText().toString());
                        }
                        if (displayError.isChecked()) {
                            reports.add(displayError.getText().toString());
                        }
                        if (others.isChecked()) {
                            String others = othersTV.getText().toString();
                            reports.add(others);

                        }
                        sendReport(reports, dialog);
                        dialog.dismiss();

                    }
                });
        dialog.getActionButton(DialogAction.NEGATIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Shows the loader, builds a PENDING ReportIssue for this question and posts it. The reasons
     * are joined with a comma after each one, e.g. ["Typing mistake","Wrong answer"] gives "Typing
     * mistake,Wrong answer,". With no reasons the loop never runs and description is not assigned.
     */
    private void sendReport(List<String> reports, final MaterialDialog dialog) {
        dotLoader.setVisibility(View.VISIBLE);
        this.reportIssue = new ReportIssue();
        this.reportIssue.question = question.id;
        this.reportIssue.status = "PENDING";
        this.reportIssue.provided_options = new ArrayList<>();
        for (int i = 0; i < reports.size(); i++) {
            this.reportIssue.description = (i == 0 ? "" : this.reportIssue.description) + reports.get(i) + ",";
        }
        // The call runs asynchronously; both callbacks hide the loader and dismiss the report
        // dialog.
        App.vibrantRetrofit().create(ReportAPI.class).sendReport(reportIssue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dotLoader.setVisibility(View.GONE);
                dialog.dismiss();
                try {
                    // A successful response shows a thank-you dialog and a 401 shows the
                    // logging-out alert; any other status does nothing, and exceptions here are
                    // ignored.
                    if (response.isSuccessful()) {
                        showSuccessDialog();
                    } else if (response.code() == 401) {
                        new ShowDialog().showLoggingOutAlertDialog(getActivity());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                dotLoader.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Plain confirmation dialog whose OK button only dismisses it.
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
     * Steps in order: result-mode colouring, the "n/total" counter, async text filling, then a
     * highlight for any option already chosen. For example, position 0 of 25 shows "1" and "/25".
     */
    private void setQuestion() {

        if (isResult)
            checkPreviousProgress();
        questionIndex.setText(String.valueOf(questionPos + 1));
        totalQuestion.setText("/" + totalSize);
        SetMathView setMathView = new SetMathView();

        // The order of the arguments matters: onPostExecute reads index 0 as the question and
        // indexes 1 to 4 as the options.
        setMathView.execute(question.question,
                question.options.get(0).option,
                question.options.get(1).option,
                question.options.get(2).option,
                question.options.get(3).option);

        // Holds the view id of the option whose id equals question.selectedOptionID; 0 means none
        // was found, because resource ids are never 0.
        int selected = 0;
        for (int i = 0; i < 4; i++) {
            QuestionOption option = question.options.get(i);
            if (question.selectedOptionID == option.id) {
                selected = optionButton[i].getId();
            }
        }
        if (selected != 0) {
            view.findViewById(selected).setBackgroundResource(R.drawable.option_selected);
        }
    }

    /**
     * Resets all four option layouts to the plain background by looking each one up again in the
     * fragment's root view.
     */
    private void unsetPreviousSelection(RelativeLayout[] optionButton) {
        for (int i = 0; i < optionButton.length; i++) {
            view.findViewById(optionButton[i].getId()).setBackgroundResource(R.drawable.options_btn);
        }
    }


    /**
     * Passes the question and option strings from doInBackground to onPostExecute, which runs on
     * the UI thread and writes each string to its math view or its plain view.
     */
    private class SetMathView extends AsyncTask<String, List<String>, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dotLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            // Copies the parameters in order and stops early if the task is cancelled, so the list
            // can then be shorter than five.
            int count = params.length;
            List<String> texts = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                texts.add(params[i]);

                if (isCancelled()) break;
            }
            return texts;
        }

        @Override
        protected void onPostExecute(List<String> texts) {
            MathView mathViews[] = new MathView[]{mvOption1, mvOption2, mvOption3, mvOption4};
            TextView options[] = new TextView[]{option1, option2, option3, option4};
            dotLoader.setVisibility(View.GONE);
            wholeFragmentLayout.setVisibility(View.VISIBLE);
            // should_load_with_html picks the renderer for the question and slwh picks it for each
            // option; only one view of each pair receives text.
            if (question.should_load_with_html) {
                mvQuestion.setText(texts.get(0));
            } else questions.setText(texts.get(0));
            for (int i = 0; i < 4; i++) {
                if (question.options.get(i).slwh) {
                    mathViews[i].setText(texts.get(i + 1));
                } else {
                    options[i].setText(texts.get(i + 1));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Don't forget to destroy/clear any MathView instances.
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
        // Context is set here and set again in onCreateView from getActivity(); the dialogs build
        // with it.
        this.context = context;
    }
}
