/*
 * Shows the result of a submitted test. onCreate binds the toolbar, shows a "Processing your
 * result..." dialog for about two seconds, puts ModelResultFragment into result_content_frame and
 * logs the stored answers to Firebase Analytics. The answers come from the SubmitAnswer saved
 * under "submit_answer", and that entry is removed whenever the screen is left by Back, Up or
 * destruction. Back and Up both go to HomeActivity instead of the previous screen.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.ModelResultFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;

public class ResultAfterSubmitActivity extends AppCompatActivity {

    private FirebaseAnalytics firebaseAnalytics;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_after_submit);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setUpToolbar();
        showProgressDialog();
        init();
    }

    private void showProgressDialog() {
        // The dialog is indeterminate and cancelable. A plain background thread sleeps 2000 ms and
        // then dismisses it, so it closes after about two seconds unless cancelled first; an
        // interrupted sleep dismisses it early.
        final ProgressDialog progressdialog = ProgressDialog.show(ResultAfterSubmitActivity.this, "Please wait", "Processing your result...", true);
        progressdialog.setCancelable(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                progressdialog.dismiss();
            }
        }).start();
    }

    private void setUpToolbar() {
        toolbar.setTitle("Your Result");
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarIcons));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void init() {

        ModelResultFragment modelResultFragment = new ModelResultFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.result_content_frame, modelResultFragment)
                .addToBackStack(null)
                .commit();

        // A NullPointerException anywhere in this block is caught, including one inside
        // logEventsToFirebase. This covers a missing "submit_answer" object, a null answerList or
        // a missing USER_LOGIN user: the fragment is still shown but nothing is logged.
        try {
            SubmitAnswer submitAnswer = App.db().getObject("submit_answer", SubmitAnswer.class);
            ArrayList<Integer> localAnswerList = (ArrayList<Integer>) submitAnswer.answerList;
            logEventsToFirebase(localAnswerList);
        } catch (NullPointerException e) {

        }
    }


    /**
     * Builds the event bundle with USER_ID from the stored USER_LOGIN user. The answer count is
     * added only for a non-empty list, so 3 answers give selected_answers_list_size 3 and an empty
     * list omits the key. The full list is added as an integer list and the bundle is logged as
     * "submit_answer".
     */
    private void logEventsToFirebase(ArrayList<Integer> answerList) {
        Bundle submitAnswers = new Bundle();

        int id = App.db().getObject("USER_LOGIN", User.class).id;

        submitAnswers.putInt("USER_ID", id);

        if(!answerList.isEmpty())
            submitAnswers.putInt("selected_answers_list_size", answerList.size());

        submitAnswers.putIntegerArrayList("selected_answers_list", answerList);

        firebaseAnalytics.logEvent("submit_answer", submitAnswers);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        // onDestroy repeats this removal, so the entry is cleared even when the activity ends some
        // other way.
        App.db().remove("submit_answer");
    }

    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        App.db().remove("submit_answer");
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.db().remove("submit_answer");
    }
}
