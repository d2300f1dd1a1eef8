/*
 * Runs an old-question test in tabs. init loads the SubmitAnswer stored under the "TEST_ID" key.
 * In review mode it shows the tabs at once. Otherwise it fetches the questions through Retrofit,
 * writes them back into that record and then sets up the tabs. While the test is being taken, the
 * menu shows a countdown and a submit item. Both the confirmed submit and the end of the countdown
 * collect answers from the shared sparseIntArray and pass them to submitAnswer. submitAnswer saves
 * the record under "submit_answer", opens ResultAfterSubmitActivity and finishes the host
 * activity.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.API.OldQuestionAPI;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.ModelTestViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.Keys;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldQuestionsTabsFragment extends Fragment {

    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_id)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    /**
     * Answers shared through a public static field and read in ascending key order. Because it is
     * static it outlives each fragment, so onDestroy empties it.
     */
    public static SparseIntArray sparseIntArray = new SparseIntArray();
    private Context context;
    /**
     * Test id from the stored record. It is sent to the question request and copied into the
     * submitted answer.
     */
    private int modelTestID;
    private String modelTestTitle;
    private String examTYpe;

    private Date elapsed;
    private Date finishTime;
    /**
     * Set once, when the first countdown starts or in the delayed start. Later restarts keep it,
     * so the remaining time counts time already spent.
     */
    private Date startTime;
    /**
     * Time limit in minutes, from the stored record.
     */
    private int timer;
    private String keyID;
    private CountDownTimer countDownTimer;
    /**
     * Posts the delayed start of the countdown. Its queue is cleared when the menu is prepared
     * again and in onDestroy.
     */
    private final Handler handler = new Handler();
    private ModelTestQuestion question;
    private List<Question> questionList = new ArrayList<>();
    private ArrayList<String> subjectList = new ArrayList<>();
    /**
     * True when reviewing a finished test. In that mode there is no countdown, no submit item and
     * no network request.
     */
    private Boolean viewAnswer = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model_test, container, false);

        ButterKnife.bind(this, view);
        context = getActivity();

        init();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the menu callbacks below are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit_answer_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem myItem = menu.findItem(R.id.menu_schedule_timer);
        final MenuItem submitAnswer = menu.findItem(R.id.menu_submit_answer);
        final MenuItem restartTimer = menu.findItem(R.id.menu_restart);
        if (viewAnswer) {
            myItem.setVisible(false);
            submitAnswer.setVisible(false);

        } else {
            myItem.setVisible(true);
            submitAnswer.setVisible(true);
        }
        // The restart item is hidden in both modes.
        restartTimer.setVisible(false);

        // The countdown starts 3 seconds after the menu is prepared; a menu prepared again
        // replaces a start still waiting.
        if (!viewAnswer) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startTime == null) startTime = Utilities.convertStringToTime(Utilities.getTodaysTime());

                    startTimer(myItem);
                }
            }, Keys.TEST_TIMER);
        }
    }

    /**
     * When the time since startTime exceeds the limit, the duration is negative. CountDownTimer
     * then calls onFinish at once, which submits immediately.
     */
    private void startTimer(final MenuItem myItem) {
        if (startTime == null) startTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
        // The countdown of an earlier menu stops; this one runs for the time left.
        cancelTimer();

        // timer is in minutes: 90 gives 5,400,000 ms, less the time since startTime, ticking every
        // second. The product is int arithmetic, which holds for limits up to 35,791 minutes.
        countDownTimer = new CountDownTimer(timer * 60 * 1000 - (Utilities.convertStringToTime(Utilities.getTodaysTime()).getTime() - startTime.getTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The format depends on the limit, not on the time left. A 90-minute test with
                // 5,400,000 ms left shows "1:30:0", and with 30 minutes left it shows "0:30:0". %d
                // does not pad, so 65 seconds in a short test shows "1:5".
                if (timer < 60)
                    myItem.setTitle("" + String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                else
                    myItem.setTitle("" + String.format("%d:%d:%d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            // At expiry the answers are submitted without confirmation, even when none were given.
            // The elapsed seconds are measured from startTime.
            @Override
            public void onFinish() {
                List<Integer> valueList = new ArrayList<>();

                if (sparseIntArray.size() != 0) {
                    for (int i = 0; i < sparseIntArray.size(); i++) {
                        int key = sparseIntArray.keyAt(i);
                        valueList.add(sparseIntArray.get(key));
                    }
                }
                finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());

                long difference = finishTime.getTime() - startTime.getTime();
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(difference);
                int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
                submitAnswer((ArrayList) valueList, seconds, myItem);
            }
        };
        countDownTimer.start();


    }


    /**
     * The submit item does nothing in review mode and asks for at least one answer before
     * confirming.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_submit_answer:
                List<Integer> valueList = new ArrayList<>();
                if (sparseIntArray.size() != 0) {
                    for (int i = 0; i < sparseIntArray.size(); i++) {
                        int key = sparseIntArray.keyAt(i);
                        valueList.add(sparseIntArray.get(key));
                    }
                }
                if (!viewAnswer) {
                    if (!valueList.isEmpty()) {
                        finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());

                        // If submit comes before the delayed start has set startTime, the finish
                        // time stands in, so 0 seconds are recorded.
                        long difference = finishTime.getTime() - (startTime != null ? startTime : finishTime).getTime();
                        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(difference);
                        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
                        showConfirmationDialog((ArrayList) valueList, seconds, item);

                    } else {
                        Toast.makeText(context, "Please answer one of the questions first!", Toast.LENGTH_SHORT).show();
                    }


                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only "Yes" submits. "Cancel" just closes the dialog and the countdown keeps running.
     */
    private void showConfirmationDialog(final ArrayList<Integer> valueList, final int seconds, final MenuItem menuItem) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirm")
                .content("Are you sure you want to submit the test?")
                .positiveColor(Color.rgb(0, 0, 128))
                .negativeColor(Color.RED)
                .positiveText("Yes")
                .negativeText("Cancel")
                .show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer(valueList, seconds, menuItem);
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
     * The item is disabled first so that a second tap or a late timer cannot start another submit
     * while the result screen opens. timeElapsed is in seconds.
     */
    public void submitAnswer(ArrayList<Integer> valueList, int timeElapsed, final MenuItem menuItem) {
        menuItem.setEnabled(false);
        SubmitAnswer answer = new SubmitAnswer();

        answer.testId = modelTestID;
        answer.elapsedTime = timeElapsed;
        answer.fromOldQsResult = true;
        answer.answerList = valueList;
        answer.subjectList = subjectList;
        // The answers are also stored as text, with their keys, beside the plain value list.
        answer.sparseArrayToString = sparseIntArray.toString();

        App.db().putObject("submit_answer", answer);

        startActivity(new Intent(context, ResultAfterSubmitActivity.class));
        getActivity().finish();
    }


    /**
     * Needs a SubmitAnswer under the TEST_ID key, because its fields are read without a check.
     */
    private void init() {
        keyID = App.db().getString("TEST_ID");
        Log.d("nonce", "init:oldQuestion tab " + keyID);
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        modelTestID = submitAnswer.testId;
        examTYpe = submitAnswer.testType;
        modelTestTitle = submitAnswer.testTitle;
        subjectList = (ArrayList) submitAnswer.subjectList;
        timer = submitAnswer.timer;
        viewAnswer = submitAnswer.viewAnswer;
        question = submitAnswer.question;

        getActivity().setTitle(modelTestTitle);

        // Publishes the stored question on the application object. Only the copy in App.db() is
        // updated after a fetch.
        if (getActivity().getApplication() != null)
            ((App) getActivity().getApplication()).currentModelTest = question;


        if (viewAnswer) {

            // viewing results: questions are already stored, show them directly
            ModelTestViewPagerAdapter adapter = new ModelTestViewPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

        } else {
            // The loader stays visible until the request succeeds or fails.
            dotLoader.setVisibility(View.VISIBLE);
            getOldTestQuestions(modelTestID);
        }


    }

    /**
     * The request runs asynchronously. On success the questions are stored and shown, and a 401
     * shows the logout dialog. Other error codes, failures and exceptions thrown while handling
     * the response only hide the loader.
     */
    private void getOldTestQuestions(final int modelTestID) {
        try {
            App.vibrantRetrofit()
                    .create(OldQuestionAPI.class)
                    .getOldQuestion(modelTestID)
                    .enqueue(new Callback<ModelTestResponse>() {
                        @Override
                        public void onResponse(Call<ModelTestResponse> call, Response<ModelTestResponse> response) {
                            dotLoader.setVisibility(View.GONE);

                            try {
                                if (response.isSuccessful()) {
                                    setQuestion(response.body().questions);
                                } else if (response.code() == 401) {
                                    new ShowDialog().showLoggingOutAlertDialog(getActivity());
                                }
                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onFailure(Call<ModelTestResponse> call, Throwable t) {
                            dotLoader.setVisibility(View.GONE);
                        }
                    });


        } catch (Throwable e) {

        }

    }

    /**
     * The record is re-read under TEST_ID and written back with the fetched questions before the
     * adapter is built, so pages that read that record see them.
     */
    private void setQuestion(ModelTestQuestion question) {
        keyID = App.db().getString("TEST_ID");
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        submitAnswer.question = question;
        App.db().putObject(keyID, submitAnswer);

        ModelTestViewPagerAdapter adapter = new ModelTestViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Does nothing before the first countdown is created.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public OldQuestionsTabsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared answers so the next test starts empty. Dropping a waiting start and
        // cancelling the countdown keep onFinish from submitting after the fragment is gone.
        sparseIntArray.clear();
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
