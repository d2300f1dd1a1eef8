/*
 * Shows a scheduled exam's result by putting ResultChartFragment into result_content_frame beneath
 * a "Processing your result..." dialog. The dialog sits in a public static field that other
 * classes can reach, and this class never dismisses it, though the user can cancel it. Leaving by
 * Back, Up or destruction removes "schedule-test-answer-submit" from the store; Back and Up also
 * start HomeActivity.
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

import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.ResultChartFragment;
import com.cyretia.e_learningvibrant.R;

public class ScheduleExamResultAfterSubmitActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static, so it holds only the latest instance's dialog, and it is set to null in onDestroy,
     * so readers must check for null.
     */
    public static ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_after_submit);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setUpToolbar();
        // The dialog is assigned before init commits the fragment, so the static field is already
        // set when the fragment's lifecycle runs.
        showProgressDialog();
        init();
    }

    private void setUpToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarIcons));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    private void showProgressDialog() {
        progressdialog = ProgressDialog.show(this, "Please wait", "Processing your result...", true);
        progressdialog.setCancelable(true);
    }

    private void init() {

        ResultChartFragment resultChartFragment = new ResultChartFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.result_content_frame, resultChartFragment).addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,HomeActivity.class));
        finish();
        App.db().remove("schedule-test-answer-submit");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressdialog = null;
        App.db().remove("schedule-test-answer-submit");
    }

    @Override
    public boolean onSupportNavigateUp() {
        App.db().remove("schedule-test-answer-submit");
        startActivity(new Intent(this, HomeActivity.class));
        return false;
    }
}
