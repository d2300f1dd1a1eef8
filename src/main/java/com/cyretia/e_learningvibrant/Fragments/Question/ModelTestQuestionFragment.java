/*
 * Shows one multiple-choice question of a test and records the user's chosen option. newInstance
 * stores a subject name and question index as arguments. onCreateView binds the views, and init
 * loads the exam details saved under the TEST_ID key, picks the question and restores any earlier
 * choice. It then wires the option clicks unless answers are being reviewed, and setQuestion fills
 * the texts through SetMathView. A click highlights the option, stores question id to option id in
 * the static SparseIntArray of the tab fragment for the exam type, and posts a ChangePageItem on
 * EventBus. In review mode the options are coloured by correctness, and hint and report dialogs
 * are offered.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseIntArray;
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
import com.cyretia.e_learningvibrant.API.EventLogAPI;
import com.cyretia.e_learningvibrant.API.ReportAPI;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.ChangePageItem;
import com.cyretia.e_learningvibrant.Models.EventLog;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.ReportIssue;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.kexanie.library.DialogMathView;
import io.github.kexanie.library.MathView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each question is assumed to have at least four options: the option arrays, the loops and the
 * SetMathView arguments all use indices 0 to 3 directly.
 */
public class ModelTestQuestionFragment extends Fragment {

    public View view;
    @BindView(R.id.question_number)
    TextView questionNo;

    @BindView(R.id.mvOption1)
    MathView mvOption1;
    @BindView(R.id.mvOption2)
    MathView mvOption2;
    @BindView(R.id.mvOption3)
    MathView mvOption3;
    @BindView(R.id.mvOption4)
    MathView mvOption4;

    @BindView(R.id.option1)
    TextView option1;
    @BindView(R.id.option2)
    TextView option2;
    @BindView(R.id.option3)
    TextView option3;
    @BindView(R.id.option4)
    TextView option4;

    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.emptyTextLayout)
    RelativeLayout emptyTextLayout;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;

    @BindView(R.id.optionLayout1)
    RelativeLayout optionLayout1;
    @BindView(R.id.optionLayout2)
    RelativeLayout optionLayout2;
    @BindView(R.id.optionLayout3)
    RelativeLayout optionLayout3;
    @BindView(R.id.optionLayout4)
    RelativeLayout optionLayout4;

    @BindView(R.id.question)
    TextView questions;
    @BindView(R.id.question_report)
    IconTextView submitReport;

    @BindView(R.id.submit_answer)
    IconTextView submitAnswer;

    @BindView(R.id.wholeFragmentLayout)
    RelativeLayout wholeFragmentLayout;

    @BindView(R.id.mvQuestion)
    DialogMathView mvQuestion;
    @BindView(R.id.view_question_hint)
    IconTextView viewHint;
    @BindView(R.id.questionIndex)
    TextView questionIndex;
    @BindView(R.id.totalQuestion)
    TextView totalQuestion;
    /**
     * Set in onCreateView and again in onAttach, and used for dialogs, toasts and
     * SharedPreferences access.
     */
    private Context context;
    private ReportIssue reportIssue;

    /**
     * The layout highlighted by the last click in this fragment; the next click turns it back to
     * the plain background.
     */
    private RelativeLayout currentBtn;

    private int selectedBtnID;

    private int testId = 0;

    private int totalSize;

    /**
     * Becomes true after the first click; from then on every click first clears all four
     * backgrounds, which also removes a highlight restored by setBackGroundToButtons, since that
     * path never sets currentBtn.
     */
    private Boolean isAttemptedEarlier=false;

    /**
     * Index j of this array corresponds to question.options.get(j), so button order must match
     * option order.
     */
    RelativeLayout[] optionButton;

    private int optionNo;

    private int i;

    private ModelTestQuestion questionList;

    private Question question;

    private String examType;
    private Boolean viewAnswer = false;
    private Boolean isLiveTest = false;
    private String hintSolution = "";
    private String subjectName = "";
    /**
     * Raw string read under TEST_ID; it is parsed into testId and also used as the key of the
     * SubmitAnswer exam details.
     */
    String keyID = "";

    SubmitAnswer examDetails;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View questionView = inflater.inflate(R.layout.fragment_question_layout,
                container, false);
        // Binding must happen before init, which immediately uses the bound views.
        ButterKnife.bind(this, questionView);
        context = getActivity();
        view = questionView;
        init();
        return questionView;
    }

    private void init(){
        // The loader stays visible until SetMathView.onPostExecute hides it.
        dotLoader.setVisibility(View.VISIBLE);
        questionIndex.setVisibility(View.GONE);
        totalQuestion.setVisibility(View.GONE);
        if (getArguments() != null) {
            // Falls back to index 0 when the argument is absent.
            i = getArguments().getInt("q_id", 0);
            subjectName = getArguments().getString("SUBJECT");
        }
        keyID = App.db().getString("TEST_ID");
        // Integer.valueOf throws NumberFormatException if the stored string is null or not a whole
        // number.
        testId = Integer.valueOf(keyID);
        Log.d("nonce", "init:oldQuestion tab " +keyID + testId);
        examDetails = App.db().getObject(keyID,SubmitAnswer.class);
        viewAnswer = examDetails.viewAnswer;

        isLiveTest = examDetails.isLiveTest;
        examType = examDetails.testType;
        viewAnswer = examDetails.viewAnswer;

        // Any exception from the list lookup or the preference read is only logged; the question
        // then keeps whatever selectedOptionID it already had.
        try {
            question = examDetails.question.giveMeList(subjectName).get(i);
        // Reads the question-id to option-id pairs stored under SELECTED_OPTION, the same key that
        // saveArrayPref writes on each mock-test click.
        SparseIntArray pref = ModelTestTabFragment.getArrayPref(context, "SELECTED_OPTION");
            if (pref.size() !=0){

                // SparseIntArray keys are unique, so at most one entry matches. Example: pairs
                // {12:40, 15:52} with question.id 15 set selectedOptionID to 52.
                for (int j =0; j <pref.size(); j++){
                    int key = pref.keyAt(j);
                    if (key == question.id){
                        //we have found the question that user has selected
                        //Now we get the selected option ID
                        question.selectedOptionID = pref.get(key);
                    }
                }

            }
        }catch (Exception e){
            Log.d("OOPS", "error: " + e.toString());
        }




        // Order here ties each layout to the option at the same index.
        optionButton = new RelativeLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};


        // In review mode no listeners are attached, so the options cannot be changed.
        for (int j = 0; j < optionButton.length; j++) {

            if (!viewAnswer) {
                click(j, optionButton);
            }
        }
        setQuestion();

    }
    

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the choice and the attempted flag across recreation; onViewStateRestored reads the
        // same keys back.
        outState.putInt("SELECTED_OPTION", question.selectedOptionID);
        outState.putBoolean("IS_ATTEMPTED", isAttemptedEarlier);
        
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, and 0 highlights nothing unless some
            // option id is 0.
            question.selectedOptionID = savedInstanceState.getInt("SELECTED_OPTION");
            setBackGroundToButtons(question.selectedOptionID);
            isAttemptedEarlier = savedInstanceState.getBoolean("IS_ATTEMPTED");

        }
    }

    public void sendPageChangeEvent(ChangePageItem item) {
        // Delivered to whichever EventBus subscriber handles ChangePageItem.
        EventBus.getDefault().post(item);

    }

    /**
     * The parameter i shadows the field i: inside the listener, i is the option index, while
     * ModelTestQuestionFragment.this.i is the question index.
     */
    private void click(final int i, final RelativeLayout[] optionButton) {

        optionButton[i].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Needed after the first choice, because a restored highlight is not tracked by
                // currentBtn.
                if (isAttemptedEarlier){
                    unsetPreviousSelection(optionButton);
                }
                selectedBtnID = view.getId();
                optionNo = i;
                if (currentBtn != null) {
                    currentBtn.setBackgroundResource(R.drawable.options_btn);
                }
                // view is the clicked layout itself, and findViewById on a View matches its own id
                // first, so currentBtn becomes that layout.
                currentBtn = view.findViewById(selectedBtnID);

                currentBtn.setBackgroundResource(R.drawable.option_selected);
                // Any other exam type only highlights and sends the page event, without recording
                // the choice.
                if (examType.equals("OLD_TEST")){
                    // Old-test choices go only into OldQuestionsTabsFragment's static map and are
                    // not written to preferences here.
                    OldQuestionsTabsFragment.sparseIntArray.put(question.id, question.options.get(optionNo).id);
                    Log.d("momma", "onClick: " + OldQuestionsTabsFragment.sparseIntArray.toString());
                } else if (examType.equals("MOCK_TEST")){
                    ModelTestTabFragment.sparseIntArray.put(question.id, question.options.get(optionNo).id);
                    Log.d("momma", "onClick: " + String.valueOf(isLiveTest));
                    // For a live test, the whole current map is saved with testId under LIVE_TEST,
                    // and IS_GIVING_LIVE_TEST is set so that setQuestion looks it up later.
                    if (isLiveTest){
                        App.db().putBoolean("IS_GIVING_LIVE_TEST", true);
                        SubmitAnswer currentObject = new SubmitAnswer();
                        currentObject.testId = testId;
                        currentObject.userSelectedQuestionOptionsList = ModelTestTabFragment.sparseIntArray;
                        App.db().putObject("LIVE_TEST",currentObject);
                    }

                    // Rewrites the whole map each time, replacing the previous string.
                    saveArrayPref(context, "SELECTED_OPTION", ModelTestTabFragment.sparseIntArray);
                    Log.d("momma", "onClick:mock " + ModelTestTabFragment.sparseIntArray.toString());
                }
                isAttemptedEarlier = true;
                ChangePageItem item = new ChangePageItem();
                // Asks for the next question: with a question index of 2, item.id is 3.
                item.id = ModelTestQuestionFragment.this.i + 1;
                item.UNIQUE = subjectName;
                item.subjectName = subjectName;
                // Stores the choice on the Question too, so the event receiver and
                // onSaveInstanceState see it.
                question.selectedOptionID = question.options.get(optionNo).id;
                item.question = question;
                sendPageChangeEvent(item);

            }
        });
    }

    /**
     * Writes the map as text into default SharedPreferences. Example: {12:40, 15:52} becomes
     * [{"key": 12,"order": 40},{"key": 15,"order": 52},]. An empty map stores null under the key.
     * commit writes synchronously, and its boolean result is ignored.
     */
    public void saveArrayPref(Context c, String saveKey, SparseIntArray valuesToSave) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = pref.edit();
        JSONArray a = new JSONArray();
        StringBuffer buffer = new StringBuffer();

        buffer.append("[");

        for (int i = 0; i < valuesToSave.size(); i++) {

            buffer.append("{");

            buffer.append("\"key\": ");
            buffer.append(valuesToSave.keyAt(i));
            buffer.append(",");
            buffer.append("\"order\": ");
            buffer.append(valuesToSave.valueAt(i));
            buffer.append("},");
            a.put(buffer);
        }
        buffer.append("]");
        editor.putString(saveKey, valuesToSave.size() == 0 ? null : buffer.toString());
        editor.commit();
    }

    /**
     * Builds an option_selection event with the user id from the USER_LOGIN object and the test
     * id, then enqueues it. Both callbacks are empty, so the result and any failure are dropped.
     */
    private void postLogEvents(String optionList, int selectedOption) {
        EventLog log = new EventLog();
        log.user = App.db().getObject("USER_LOGIN", User.class).id;
        log.event_type = "option_selection";
        log.option_list = optionList;
        log.selected_option = selectedOption;
        log.exam_instance = testId;
        EventLogAPI api = App.vibrantRetrofit().create(EventLogAPI.class);
        api.postAnswerSubmissionEvent(log).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void setQuestion(){
        // Review mode shows the hint, report and correctness colours before the texts are loaded.
        if (viewAnswer){
            setPreviousAnswers();
        }
        // Any exception while reading the live-test flag or the saved entry is swallowed, so the
        // question still renders.
        try {
            if (App.db().getBoolean("IS_GIVING_LIVE_TEST")){
                    setPreviouslySelectedAnswers();
            }
        }catch (Exception e){

        }
        questionIndex.setText(String.valueOf(i+1));
        totalQuestion.setText("/" + totalSize);
        // Index 0 carries the question text and indices 1 to 4 carry the four options; SetMathView
        // expects this order.
        new SetMathView().execute(question.question, question.options.get(0).option, question.options.get(1).option, question.options.get(2).option, question.options.get(3).option);
        // Highlights a choice restored in init, if any.
        setBackGroundToButtons(question.selectedOptionID);

    }

    private void setPreviouslySelectedAnswers() {
        // Looks up this question's entry in the saved live-test object; the value is only logged,
        // and highlighting comes from setBackGroundToButtons.
        int selectedID = App.db().getObject("LIVE_TEST", SubmitAnswer.class).userSelectedQuestionOptionsList.get(question.id);
        Log.d("minion", "setPreviouslySelectedAnswers: " + selectedID);
    }

    /**
     * Finds the button whose option id equals selectedID; if several match, the last one wins.
     * Example: option ids [50,51,52,53] with selectedID 52 highlight optionButton[2]. An id of 0
     * means no match, so nothing changes.
     */
    private void setBackGroundToButtons(int selectedID) {
        int id = 0;
        for (int i = 0; i < 4; i++){
            if (selectedID == question.options.get(i).id){
                id = optionButton[i].getId();
            }
        }
        if (id != 0){
            view.findViewById(id).setBackgroundResource(R.drawable.option_selected);
        }
    }

    /**
     * Resets all four layouts to the plain background, looked up by id in the fragment view.
     */
    private void unsetPreviousSelection(RelativeLayout[] optionButton) {
        for (int i = 0; i < optionButton.length; i++) {
            view.findViewById(optionButton[i].getId()).setBackgroundResource(R.drawable.options_btn);
        }
    }

    /**
     * A null hint hides the hint button, but an empty string still shows it.
     */
    private void setPreviousAnswers() {
        hintSolution = question.hint_and_solution;
        if (hintSolution != null){
            viewHint.setVisibility(View.VISIBLE);
        }else {
            viewHint.setVisibility(View.GONE);
        }
        viewHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

           // The dialog's custom layout is filled after show(), once getCustomView can return it.
           final MaterialDialog dialog =  new MaterialDialog.Builder(context)
                        .title("Hint & Solution")
                    .customView(R.layout.question_hint,true)
                    .negativeText("Close")
                    .show();
                dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                View view = dialog.getCustomView();
                DialogMathView mvExplaination = view.findViewById(R.id.hint_answer);
                mvExplaination.setText(hintSolution);
            }
        });
        submitReport.setVisibility(View.VISIBLE);
        submitReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // A local array that shadows the field, in the same option order.
        RelativeLayout[] optionButton = new RelativeLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};
        boolean isCorrect;
        boolean isClicked;
        try {
            for (int j = 0; j < optionButton.length; j++) {
                isClicked = question.options.get(j).selected;
                isCorrect = question.options.get(j).is_correct_answer;

                // A chosen correct option and an unchosen correct one both get correct_option, so
                // the right answer is always marked; only a chosen wrong option gets wrong_option.
                if (isClicked && isCorrect) {
                    // user clicked this option and is correct
                    optionButton[j].setBackgroundResource(R.drawable.correct_option);
                } else if (isClicked && !isCorrect) {
                    optionButton[j].setBackgroundResource(R.drawable.wrong_option);
                } else if (!isClicked && isCorrect) {
                    optionButton[j].setBackgroundResource(R.drawable.correct_option);
                } else {
                    optionButton[j].setBackgroundResource(R.drawable.options_btn);
                }
            }
        }catch (NullPointerException e){

        }
    }

    /**
     * Opens the report dialog; Send collects the labels of the checked boxes, plus the free text
     * when Others is checked, and passes them to sendReport.
     */
    private void showDialog(){
       final MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .title("Send Report")
                        .customView(R.layout.question_report_layout,true)
                        .positiveText("Send")
                        .negativeText("Close").show();
        View sendReportView = dialog.getCustomView();
        final CheckBox typingMistake = sendReportView.findViewById(R.id.typing_mistake);
        final CheckBox wrongAnswer = sendReportView.findViewById(R.id.wrong_answer);
        final CheckBox wrongOptions = sendReportView.findViewById(R.id.wrong_options);
        final CheckBox displayError = sendReportView.findViewById(R.id.display_error);
        final CheckBox others = sendReportView.findViewById(R.id.others);
        final TextView othersTV  = sendReportView.findViewById(R.id.others_tv);
        final LinearLayout othersLayout = sendReportView.findViewById(R.id.others_layout);
        final List<String> reports = new ArrayList<>();
        // The free-text field is shown only while Others is checked.
        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (others.isChecked()){
                   //show edit text
                   othersLayout.setVisibility(View.VISIBLE);
               }else {
                   //hide editText;
                   othersLayout.setVisibility(View.GONE);
               }
            }
        });
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               if (typingMistake.isChecked()){
                   reports.add(typingMistake.getText().toString());

               }
               if (wrongAnswer.isChecked()){
                   reports.add(wrongAnswer.getText().toString());

               }
               if (wrongOptions.isChecked()){
                   reports.add(wrongOptions.getText().toString());

               }
                if (displayError.isChecked()){
                    reports.add(displayError.getText().toString());

                }
               // The Others text is added even when it is empty.
               if (others.isChecked()){
                   String otherReport = othersTV.getText().toString();
                   reports.add(otherReport);

               }
               sendReport(reports,dialog);
               // Closes the dialog at once; sendReport's callbacks call dismiss on the same dialog
               // again when the request ends.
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
     * Joins the reasons with a trailing comma, so ["A","B"] becomes "A,B,". An empty list leaves
     * description unset. Sends the report as PENDING with an empty provided_options list.
     */
    private void sendReport(List<String> reportList,final MaterialDialog dialog) {
        dotLoader.setVisibility(View.VISIBLE);
        reportIssue = new ReportIssue();
        reportIssue.question = question.id;
        reportIssue.status = "PENDING";
        reportIssue.provided_options = new ArrayList<>();
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < reportList.size(); i++){
            description.append(reportList.get(i)).append(",");
        }
        if (!reportList.isEmpty()){
            reportIssue.description = description.toString();
        }
        ReportAPI api = App.vibrantRetrofit().create(ReportAPI.class);
        api.sendReport(reportIssue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dotLoader.setVisibility(View.GONE);
                dialog.dismiss();
                // A response that is not successful only hides the loader and closes the dialog,
                // with no message.
                if (response.isSuccessful()){
                    // getResources inside showSuccessDialog throws if the fragment is no longer
                    // attached; that exception is swallowed here.
                    try {
                        showSuccessDialog();
                    }catch (Exception e){

                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                dotLoader.setVisibility(View.GONE);
                Toast toast = Toast.makeText(context,"Network error. Please try again later!",Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void showSuccessDialog(){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("Your issue has been received. Thank you!")
                .contentColor(getResources().getColor(R.color.issue_success))
                .canceledOnTouchOutside(true)
                .positiveText("Ok").show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Arguments are stored in the Bundle so they come back when the system recreates the fragment;
     * init reads them under the same keys.
     */
    public static ModelTestQuestionFragment newInstance(String subjectName, int i) {

        ModelTestQuestionFragment f = new ModelTestQuestionFragment();

        Bundle args = new Bundle();
        args.putString("SUBJECT", subjectName);
        args.putInt("q_id", i);

        f.setArguments(args);


        return f;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the five math views is cleared, has its memory freed and is destroyed, so none
        // may be used after this.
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
        // Replaces the activity context taken in onCreateView with the one passed at attach time.
        this.context = context;
    }

    /**
     * The background step only copies the strings into a list; all view updates happen in
     * onPostExecute on the UI thread.
     */
    private class SetMathView extends AsyncTask<String, List<String>, List<String>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dotLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(String... strings) {

            List<String> results = new ArrayList<>(strings.length);
            for (String s : strings) {
                results.add(s);
                // Stops copying early if the task was cancelled, which may leave fewer than five
                // results.
                if (isCancelled()) break;
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<String> results) {

            MathView[] mathViews = new MathView[]{mvOption1, mvOption2, mvOption3,mvOption4};
            TextView[] simpleText = new TextView[]{option1, option2, option3, option4};
            dotLoader.setVisibility(View.GONE);
            wholeFragmentLayout.setVisibility(View.VISIBLE);
            // should_load_with_html picks the math view over the plain TextView for the question,
            // and each option's slwh flag makes the same choice per option.
            if (question.should_load_with_html){
                mvQuestion.setText(results.get(0));
            }else {
                questions.setText(results.get(0));
            }

            for (int j = 0; j < 4; j++) {

                if (question.options.get(j).slwh) {
                    mathViews[j].setText(results.get(j + 1));
                } else {
                    simpleText[j].setText(results.get(j + 1));
                }
            }
        }
    }
}
