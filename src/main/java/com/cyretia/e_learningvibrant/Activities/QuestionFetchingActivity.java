/*
 * Hosts a running test. init reads the current test key stored under TEST_ID, loads the
 * SubmitAnswer saved under that key, and uses its testType string to put one of three fragments
 * into result_content_frame. Back is intercepted. While ModelTestTabFragment is shown and its
 * static fetchedQuestion is false, Back goes straight to HomeActivity; every other case needs a
 * confirmed warning dialog. Both exit paths start HomeActivity and finish this activity rather
 * than popping fragments.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.Question.ModelTestTabFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.OldQuestionsTabsFragment;
import com.cyretia.e_learningvibrant.Fragments.Question.ScheduleViewPagerFragment;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.R;

public class QuestionFetchingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Store key under which the active test's SubmitAnswer was saved; examType copies that
     * object's testType.
     */
    private String keyID;
    private String examType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_after_submit);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setUpToolbar();
        init();
    }

    private void setUpToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarIcons));
        setSupportActionBar(toolbar);
    }

    private void init() {
        keyID = App.db().getString("TEST_ID");
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        examType = submitAnswer.testType;

        // A String switch matches exactly and case-sensitively, so any other value, for example
        // "mock_test", matches no case and the frame stays empty. A null testType throws
        // NullPointerException here.
        switch (examType) {
            case "SCHEDULE_TEST":
                ScheduleViewPagerFragment scheduleViewPagerFragment = new ScheduleViewPagerFragment();
                // addToBackStack records the transaction, but onBackPressed below never calls
                // super, so Back never pops it.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.result_content_frame, scheduleViewPagerFragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case "MOCK_TEST":
                ModelTestTabFragment modelTestTabFragment = new ModelTestTabFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.result_content_frame, modelTestTabFragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case "OLD_TEST":
                OldQuestionsTabsFragment oldQuestionsTabsFragment = new OldQuestionsTabsFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.result_content_frame, oldQuestionsTabsFragment)
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns whatever init placed in result_content_frame, so the check
        // follows the current test type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.result_content_frame);
        if (fragment instanceof ModelTestTabFragment) {
            // fetchedQuestion is a static flag on ModelTestTabFragment. When it is true the exit
            // needs the warning dialog; when it is false the user leaves without a prompt.
            if (ModelTestTabFragment.fetchedQuestion) {
                showDialog();
            } else {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        } else {
            showDialog();
        }
    }

    /**
     * The dialog has only a positive button, so a tap outside cancels it and keeps the test open;
     * Yes dismisses the dialog before starting HomeActivity and finishing.
     */
    public void showDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("Warning")
                .titleColor(getResources().getColor(R.color.red))
                .content("Your progress will be lost! \n Do you want to exit from the test?")
                .contentColor(getResources().getColor(R.color.primary_text))
                .canceledOnTouchOutside(true)
                .positiveText("Yes")
                .positiveColor(getResources().getColor(R.color.red))
                .show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(QuestionFetchingActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

}
