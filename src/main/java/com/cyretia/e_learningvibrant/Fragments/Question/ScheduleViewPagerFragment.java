/*
 * Runs one scheduled test screen. init reads the test settings from the local store, using the key
 * saved under "TEST_ID". In review mode it builds the question pages at once from the stored
 * questions; otherwise it fetches the questions from the server first. Previous and next buttons
 * page through the questions, and EventBus events record each chosen option. When not reviewing,
 * the options menu shows a countdown that submits automatically at zero, plus a submit item that
 * asks for confirmation. Submitting sends the answer IDs and the elapsed seconds, counts right and
 * wrong ticks in the returned questions, stores a summary and opens the result screen.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.API.ScheduledTestAPI;
import com.cyretia.e_learningvibrant.Activities.ScheduleExamResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.ScheduleTestQuestionViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.Keys;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.ScheduleSubmit;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.QuestionSelectionEvent;
import com.cyretia.e_learningvibrant.Models.ScheduleTestAnswer;
import com.cyretia.e_learningvibrant.Models.ScheduledTestQuestion;
import com.cyretia.e_learningvibrant.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleViewPagerFragment extends Fragment {
    /**
     * Static, so it is reachable without an instance of this fragment; each onCreateView assigns
     * it a new pager.
     */
    public static NonSwipeableViewPager viewPager;
    /**
     * Public and static; only its values are sent as answer IDs, read in key order through keyAt.
     * onDestroy clears it so the next test starts empty.
     */
    public static SparseIntArray sparseIntArray = new SparseIntArray();

    @BindView(R.id.next_question_btn)
    IconTextView nextQuestionBtn;

    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    @BindView(R.id.prev_question_btn)
    IconTextView prevQuestionBtn;
    ScheduleTestQuestionViewPagerAdapter adapter;
    private String scheduleTestTitle;
    private int scheduleTestID;
    private List<Question> questionList = new ArrayList<>();
    private ScheduleTestAnswer scheduleTestAnswer = new ScheduleTestAnswer();
    private Date startTime = null;
    private Date finishTime = null;
    private Context context;
    private CountDownTimer countDownTimer;
    private final Handler handler = new Handler();
    private int timer;
    private int correctAnswer = 0;
    private int incorrectAnswer = 0;
    private int marks;
    private boolean viewAnswer = false;
    private String keyID;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread while registered (onStart to onStop). The event's position must be
     * within questionList, or get throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionChange(QuestionSelectionEvent event) {
        int currentQuestionPos = event.currentQuestionPos;
        int chosenOptionID = event.chosenOptionID;
        questionList.get(currentQuestionPos).selectedOptionID = chosenOptionID;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_view_pager, container, false);
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.schedule_view_pager);
        // Must run before init, which uses bottomLayout and both buttons.
        ButterKnife.bind(this, view);
        context = getActivity();
        init();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                validateButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;

    }

    /**
     * With 5 questions, position 0 hides previous, position 4 hides next, and positions 1 to 3
     * show both; with a single question both are hidden.
     */
    private void validateButtons(int position) {
        if (position == 0) {
            prevQuestionBtn.setVisibility(View.GONE);
        } else {
            prevQuestionBtn.setVisibility(View.VISIBLE);
        }
        if (position == questionList.size() - 1) {
            nextQuestionBtn.setVisibility(View.GONE);
        } else {
            nextQuestionBtn.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // The string stored under "TEST_ID" is itself the key of the SubmitAnswer object read on
        // the next line.
        keyID = App.db().getString("TEST_ID");
        Log.d("nonce", "init:question fetching " + keyID);
        SubmitAnswer submitAnswer = App.db().getObject(keyID, SubmitAnswer.class);
        scheduleTestID = submitAnswer.testId;
        scheduleTestTitle = submitAnswer.testTitle;
        viewAnswer = submitAnswer.viewAnswer;
        timer = submitAnswer.timer;
        questionList = submitAnswer.questionList;
        getActivity().setTitle(scheduleTestTitle);
        // Review mode fills the pager from the stored list right away. Otherwise the pager gets
        // its adapter only after the server call returns, which uses the scheduleTestID set above.
        if (viewAnswer) {
            bottomLayout.setVisibility(View.VISIBLE);
            adapter = new ScheduleTestQuestionViewPagerAdapter(getChildFragmentManager(), "SCHEDULE_TEST", false, viewAnswer);
            if (!questionList.isEmpty()) {
                for (int i = 0; i < questionList.size(); i++) {
                    adapter.addFragment(ScheduleTestQuestionFragment.newInstance(questionList.get(i), i, questionList.size(), viewAnswer), questionList.get(i));
                }
            }
            viewPager.setAdapter(adapter);
        } else {
            getScheduleQuestions();
        }

        nextQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button is hidden on the last page, so this normally moves from index i
                // to i + 1 within range.
                viewPager.setCurrentItem(getItem(+1), true);
            }
        });

        prevQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getItem(-1), true);
            }
        });
    }

    /**
     * Current page plus an offset: on page 2, -1 gives 1 and +1 gives 3.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, none of the menu callbacks below, and so no timer, would run.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit_answer_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem myItem = menu.findItem(R.id.menu_schedule_timer);
        final MenuItem submit = menu.findItem(R.id.menu_submit_answer);
        final MenuItem item2 = menu.findItem(R.id.menu_restart);
        // Review mode hides both the countdown and the submit item, and no timer is started.
        if (viewAnswer) {
            myItem.setVisible(false);
            submit.setVisible(false);
        } else {
            myItem.setVisible(true);
            submit.setVisible(true);
        }
        // The restart item is hidden in both modes.
        item2.setVisible(false);
        // Each call to this method posts the countdown 3 seconds later, in place of a start still
        // waiting; the countdown then replaces the one before.
        if (!viewAnswer) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // startTime is set only after this delay, so a manual submit before then
                    // counts no time.
                    if (startTime == null) startTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                    startTimer(submit, myItem);
                }
            }, Keys.TEST_TIMER);
        }
    }

    /**
     * Starts the timer
     *
     * @param submit
     * @param myItem
     */
    private void startTimer(final MenuItem submit, final MenuItem myItem) {
        // The countdown of an earlier menu stops; this one runs for the time left.
        cancelTimer();
        // Timer is in minutes, so 90 gives 90 * 1000 * 60 = 5,400,000 ms, less the time since
        // startTime. At zero or below, the countdown finishes at once.
        countDownTimer = new CountDownTimer(timer * 1000 * 60 - (Utilities.convertStringToTime(Utilities.getTodaysTime()).getTime() - startTime.getTime()), 1000) {
            // Tests under 60 minutes show minutes:seconds, for example 125,000 ms gives "2:5".
            // Longer tests show hours:minutes:seconds, for example 3,725,000 ms gives "1:2:5".
            // Parts are not zero-padded.
            public void onTick(long millisUntilFinished) {
                if (timer < 60) {
                    myItem.setTitle("" + String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                } else {
                    myItem.setTitle("" + String.format("%d:%d:%d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }
            }

            // At zero the same answer collection as a manual submit runs, but with no confirmation
            // and no empty check, so even zero answers are sent.
            public void onFinish() {
                final List<Integer> answerIDList = new ArrayList<>();

                try {
                    if (sparseIntArray.size() != 0) {
                        for (int i = 0; i < sparseIntArray.size(); i++) {
                            int key = sparseIntArray.keyAt(i);
                            int answerID = sparseIntArray.get(key);
                            answerIDList.add(answerID);
                        }
                    }
                    finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                    // Started 10:00:00 and finished 10:30:15 gives 1,815,000 ms, which is 1,815
                    // seconds.
                    long difference = finishTime.getTime() - startTime.getTime();

                    long durationInSec = TimeUnit.MILLISECONDS.toSeconds(difference);
                    long durationInMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);

                    // The submit item is passed so a successful response disables it. A
                    // NullPointerException anywhere in this block is caught, and then nothing is
                    // submitted.
                    submitAnswer(submit, answerIDList, (int) durationInSec);

                } catch (NullPointerException e) {

                }

            }
        }.start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_submit_answer:

                final List<Integer> answerIDList = new ArrayList<>();

                // Collects the option IDs currently held in sparseIntArray.
                if (sparseIntArray.size() != 0) {
                    for (int i = 0; i < sparseIntArray.size(); i++) {
                        int key = sparseIntArray.keyAt(i);
                        int answerID = sparseIntArray.get(key);
                        answerIDList.add(answerID);
                    }
                }
                // With no answers, only a toast appears; there is no dialog and no request.
                if (answerIDList.isEmpty())
                    Toast.makeText(context, "Please answer one of the questions first!", Toast.LENGTH_SHORT).show();
                else {
                    try {
                        finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                        // If the countdown never started, startTime is null and finishTime is used
                        // instead, so the duration is 0 seconds.
                        long difference = finishTime.getTime() - (startTime != null ? startTime : finishTime).getTime();

                        int durationInSec = (int) TimeUnit.MILLISECONDS.toSeconds(difference);

                        // The cast holds because answerIDList was created as an ArrayList above.
                        showConfirmationDialog((ArrayList<Integer>) answerIDList, durationInSec, item);

                    } catch (NullPointerException e) {

                    }
                }
                // Returning true marks the submit click as handled; other items go to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * shows confirmation dialog
     *
     * @param answerIDList
     * @param durationInSec
     */
    private void showConfirmationDialog(final ArrayList<Integer> answerIDList, final int durationInSec, final MenuItem item) {
        // Both buttons get their own listeners below, so the dialog closes only through those
        // dismiss calls.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirm")
                .content("Are you sure you want to submit the test?")
                .positiveColor(Color.rgb(000, 000, 128))
                .negativeColor(Color.RED)
                .positiveText("Yes")
                .negativeText("Cancel")
                .show();
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes, and the duration is the one
                // measured when submit was tapped.
                submitAnswer(item, answerIDList, durationInSec);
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
     * Submits the schedule answer
     *
     * @param item
     * @param answerIDList
     * @param durationInSec
     */
    private void submitAnswer(final MenuItem item, List<Integer> answerIDList, int durationInSec) {
        // Unattempted is the plain difference: 20 questions with 15 answer IDs gives 5.
        final int totalQuestions = questionList.size();
        final int unattentedQuestions = questionList.size() - answerIDList.size();

        // The same ScheduleTestAnswer object is refilled on every submit.
        scheduleTestAnswer.answers = answerIDList;
        scheduleTestAnswer.time_in_sec = durationInSec;

        App.vibrantRetrofit().create(ScheduledTestAPI.class)
                .submitScheduleAnswer(scheduleTestID, scheduleTestAnswer)
                .enqueue(new Callback<ArrayList<Question>>() {
                    @Override

                    public void onResponse(Call<ArrayList<Question>> call, Response<ArrayList<Question>> response) {
                        if (response.isSuccessful()) {
                            // Disabled only on a successful response, which blocks a second submit
                            // from this menu. After a failure it stays enabled so the user can try
                            // again.
                            item.setEnabled(false);

                            // An empty body stores nothing and does not navigate.
                            if (!response.body().isEmpty()) {
                                Log.d("oops", response.body().toString());

                                // This local list shadows the field, so the summary holds the
                                // server's questions with their selected and correct flags.
                                List<Question> questionList = response.body();

                                int correctAns = 0;
                                int incorrectAns = 0;
                                // Counts every ticked option, not every question. A question with
                                // two ticked options, one correct, adds 1 correct and 1 incorrect.
                                for (Question question : questionList) {
                                    for (int i = 0; i < question.options.size(); i++) {
                                        boolean userTickAns = question.options.get(i).selected;
                                        boolean correctAns2 = question.options.get(i).is_correct_answer;
                                        if (userTickAns) {
                                            if (correctAns2) {
                                                correctAnswer++;
                                                correctAns++;
                                            } else {
                                                incorrectAnswer++;
                                                incorrectAns++;
                                            }
                                        }
                                    }
                                }
                                ScheduleSubmit scheduleSubmit = new ScheduleSubmit();
                                scheduleSubmit.testID = scheduleTestID;
                                scheduleSubmit.correct = correctAns;
                                scheduleSubmit.incorrect = incorrectAns;
                                scheduleSubmit.unattented = unattentedQuestions;
                                scheduleSubmit.total = totalQuestions;
                                scheduleSubmit.testTitle = scheduleTestTitle;
                                scheduleSubmit.questionList = questionList;
                                scheduleSubmit.timer = timer;
                                // Stored under a fixed key before the result screen starts.
                                App.db().putObject("schedule-test-answer-submit", scheduleSubmit);


                                // Skipped when the fragment is no longer attached, since
                                // startActivity and getActivity need a host activity.
                                if (isAdded()) {
                                    Intent resultIntent = new Intent(context, ScheduleExamResultAfterSubmitActivity.class);
                                    startActivity(resultIntent);
                                    getActivity().finish();

                                }
                            }
                        } else {

                            try {

                                // A 401 opens the logging-out dialog. Any exception here, for
                                // example from a missing activity, is caught and ignored.
                                if (response.code() == 401) {
                                    new ShowDialog().showLoggingOutAlertDialog(getActivity());
                                }

                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Question>> call, Throwable t) {
                        Log.d("TAGG", "throwable" + t);
                        // The toast uses the context saved in onAttach or onCreateView.
                        Toast.makeText(context, "There was problem connecting to network. Please try again later", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * gets schedule questions
     */
    private void getScheduleQuestions() {
        // Only a successful, non-empty question list fills the pager. Other error codes besides
        // 401 and network failures leave the screen without pages.
        App.vibrantRetrofit().create(ScheduledTestAPI.class)
                .getScheduledTestQuestion(scheduleTestID)
                .enqueue(new Callback<ScheduledTestQuestion>() {
                    @Override
                    public void onResponse(Call<ScheduledTestQuestion> call, Response<ScheduledTestQuestion> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (!response.body().questions.isEmpty()) {

                                bottomLayout.setVisibility(View.VISIBLE);
                                // Replacing the field means onQuestionChange and submitAnswer both
                                // work on the server's list.
                                questionList = response.body().questions;
                                if (isAdded()) {
                                    // The adapter is built only while attached, because
                                    // getChildFragmentManager needs a host.
                                    adapter = new ScheduleTestQuestionViewPagerAdapter(getChildFragmentManager(), "SCHEDULE_TEST", false, viewAnswer);
                                    for (int i = 0; i < questionList.size(); i++) {
                                        adapter.addFragment(ScheduleTestQuestionFragment.newInstance(questionList.get(i), i, questionList.size(), viewAnswer), questionList.get(i));
                                    }
                                    viewPager.setAdapter(adapter);
                                }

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
                    public void onFailure(Call<ScheduledTestQuestion> call, Throwable t) {

                    }
                });
    }

    /**
     * Does nothing until a countdown has been created; startTimer calls it so that only one
     * countdown runs.
     */
    public void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView later sets context again to getActivity.
        this.context = context;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so events are received only while the fragment
        // is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Besides clearing the answers, it drops a pending delayed start and stops the countdown,
        // so no automatic submit fires after destruction.
        sparseIntArray.clear();
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
        super.onDestroy();
    }
}
