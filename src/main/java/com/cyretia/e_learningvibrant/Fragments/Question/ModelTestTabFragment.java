/*
 * Runs a timed model test. It reads the current test's stored details, fetches the questions over
 * the network or, in review mode, uses what is already stored, and shows them as tabs in a
 * ViewPager. Outside review mode, a countdown in the options menu starts after a delay. Either the
 * submit item or the end of the countdown turns the static sparseIntArray of selected options into
 * a SubmitAnswer, which is stored before the result screen opens. Views must be bound before init
 * runs, and onResume reloads the selections from shared preferences.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyretia.e_learningvibrant.API.ModelTestAPI;
import com.cyretia.e_learningvibrant.Activities.ResultAfterSubmitActivity;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.ModelTestViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.Keys;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModelTestTabFragment extends Fragment {

    @BindView(R.id.tablayout_id)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_id)
    ViewPager viewPager;
    /**
     * Static, so every instance shares it. onResume replaces it with the saved SELECTED_OPTION map
     * and onDestroy clears it. Only its values, taken in key order, become the answer list.
     */
    public static SparseIntArray sparseIntArray = new SparseIntArray();
    private int modelTestID;
    private String modelTestTitle;
    private ArrayList<String> subjectList = new ArrayList<>();
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * When true the test is only reviewed: no fetch, no countdown and no submit item. init reads
     * it from the stored exam details.
     */
    public Boolean viewAnswer = false;
    public Boolean isLiveTest = false;
    public static boolean fetchedQuestion = false;
    private ModelTestQuestion question;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;
    @BindView(R.id.emptyTextLayout)
    LinearLayout emptyTextLayout;
    /**
     * Test length in minutes, taken from the stored exam details.
     */
    private int timer;
    private Context context;
    private CountDownTimer countDownTimer;
    /**
     * Holds the delayed countdown start; it is emptied before each new post and again in
     * onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Set only once and kept across menu rebuilds, so each later countdown measures from the same
     * starting moment.
     */
    private Date startTime;
    private Date finishTime;
    private String keyID;
    private SubmitAnswer examDetails;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_model_test, container, false);
        // Binding has to come before init, which uses the bound tab layout, pager and loader.
        ButterKnife.bind(this, view);
        context = getActivity();

        init();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, neither options-menu callback runs, so there would be no submit item and
        // no countdown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit_answer_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The timer item's title shows the time remaining.
        final MenuItem myItem = menu.findItem(R.id.menu_schedule_timer);
        MenuItem item1 = menu.findItem(R.id.menu_submit_answer);
        MenuItem item2 = menu.findItem(R.id.menu_restart);
        if (viewAnswer) {
            myItem.setVisible(false);
            item1.setVisible(false);
        } else {
            myItem.setVisible(true);
            item1.setVisible(true);
        }
        // The restart item stays hidden in both modes.
        item2.setVisible(false);
        if (!viewAnswer) {
            // A menu prepared again replaces a start still waiting.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public void run() {
                    // startTime is taken when the first timer starts, 3 seconds after the menu is
                    // prepared, so that delay is not counted as elapsed time.
                    if (startTime == null) startTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                    startTimer(myItem);
                }
            }, Keys.TEST_TIMER);
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void startTimer(final MenuItem myItem) {
        // The countdown of an earlier menu stops; this one runs for the time left.
        cancelTimer();
        // timer is in minutes. For example, 30 gives 30 * 1000 * 60 = 1,800,000 ms, less the time
        // since startTime, ticking every second.
        countDownTimer = new CountDownTimer(timer * 1000 * 60 - (Utilities.convertStringToTime(Utilities.getTodaysTime()).getTime() - startTime.getTime()), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Tests under 60 minutes show m:s, longer ones h:m:s. Fields are not zero-padded,
                // so 65,000 ms shows 1:5 and 3,725,000 ms shows 1:2:5.
                if (timer < 60) {
                    myItem.setTitle(""+String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                } else {
                    myItem.setTitle(""+String.format("%d:%d:%d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }
            }

            @Override
            public void onFinish() {
                // Collects the chosen values in key order. Unlike the menu path, an empty
                // selection is still submitted when time runs out.
                List<Integer> list = new ArrayList<>();
                if (sparseIntArray.size() != 0) {
                    for (int i = 0; i < sparseIntArray.size(); i++) {
                        int key = sparseIntArray.keyAt(i);
                        int value = sparseIntArray.get(key);
                        list.add(value);
                    }
                }
                finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                try {
                    // Elapsed time is counted from startTime to now, and only the seconds value is
                    // passed on.
                    long mills = finishTime.getTime() - startTime.getTime();
                    int elapsedSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(mills);
                    int elapsedMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(mills);

                    // The cast holds because list was created as an ArrayList.
                    submitAnswer((ArrayList<Integer>) list, elapsedSeconds, myItem);
                    myItem.setEnabled(false);
                } catch (Exception e) {

                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_submit_answer) {
            // Answers are collected here even in review mode, but then nothing is submitted
            // because the item is hidden.
            List<Integer> list = new ArrayList<>();
            if (sparseIntArray.size() != 0) {
                for (int i = 0; i < sparseIntArray.size(); i++) {
                    int key = sparseIntArray.keyAt(i);
                    int value = sparseIntArray.get(key);
                    list.add(value);
                }
            }
            if (!viewAnswer) {
                if (list.isEmpty()) {
                    Toast.makeText(context, "Please answer one of the questions first!", Toast.LENGTH_SHORT).show();
                } else {
                    // show dialog box for confirmation
                    try {
                        finishTime = Utilities.convertStringToTime(Utilities.getTodaysTime());
                        // If no countdown has started, startTime is null; measuring from
                        // finishTime itself then gives an elapsed time of 0.
                        long mills = finishTime.getTime() - (startTime != null ? startTime : finishTime).getTime();
                        int elapsedSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(mills);
                        showConfirmationDialog((ArrayList<Integer>) list, elapsedSeconds, item);
                    } catch (Exception e) {
                    }
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The listeners replace the buttons' default handling. Yes submits the elapsed time captured
     * when the menu item was pressed, not the time of confirmation.
     */
    private void showConfirmationDialog(final ArrayList<Integer> list, final int elapsedTime, final MenuItem item) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("Confirm")
                .content("Are you sure you want to submit the test?")
                .positiveColor(Color.rgb(0, 0, 128))
                .negativeColor(Color.RED)
                .positiveText("Yes")
                .negativeText("Cancel")
                .show();

        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAnswer(list, elapsedTime, item);
                        dialog.dismiss();
                    }
                });
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Disables the item first so a second tap cannot submit again. It then packs the test
     * identity, the answers and the elapsed seconds into a SubmitAnswer stored under
     * submit_answer, opens ResultAfterSubmitActivity and finishes the host activity.
     */
    public void submitAnswer(ArrayList<Integer> list, int elapsedTime, MenuItem item) {
        item.setEnabled(false);
        SubmitAnswer submitAnswer = new SubmitAnswer();
        submitAnswer.testId = modelTestID;
        submitAnswer.isLiveTest = isLiveTest;
        submitAnswer.elapsedTime = elapsedTime;
        submitAnswer.fromOldQsResult = false;
        submitAnswer.answerList = list;
        submitAnswer.subjectList = subjectList;
        submitAnswer.testTitle = modelTestTitle;
        // The selections are always stored as text; the map itself is attached only for live
        // tests.
        submitAnswer.sparseArrayToString = sparseIntArray.toString();
        if (isLiveTest) {
            submitAnswer.userSelectedQuestionOptionsList = sparseIntArray;
        }

        Log.d("banana", "submitAnswer: " + submitAnswer.isLiveTest);
        App.db().putObject("submit_answer", submitAnswer);
        startActivity(new Intent(context, ResultAfterSubmitActivity.class));
        getActivity().finish();
    }

    private void init() {
        // Two-step lookup: TEST_ID gives the key, and the SubmitAnswer stored under that key gives
        // this test's details.
        keyID = App.db().getString("TEST_ID");
        examDetails = App.db().getObject(keyID, SubmitAnswer.class);
        modelTestID = examDetails.testId;
        isLiveTest = examDetails.isLiveTest;
        modelTestTitle = examDetails.testTitle;
        subjectList = (ArrayList<String>) examDetails.subjectList;
        timer = examDetails.timer;
        viewAnswer = examDetails.viewAnswer;
        question = examDetails.question;

        Log.d("nancy", "init: " + isLiveTest);
        getActivity().setTitle(modelTestTitle);
        // In review mode the tabs are built at once from the stored data; otherwise the loader
        // shows while the questions are fetched.
        if (viewAnswer) {
            Log.d("momma", "init: here");
            ModelTestViewPagerAdapter adapter = new ModelTestViewPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            Log.d("momma", "init: below");
            dotLoader.setVisibility(View.VISIBLE);
            getModelTestQuestions(modelTestID);
        }
    }

    private void getModelTestQuestions(int modelTestId) {
        try {
            ModelTestAPI modelTestAPI = App.vibrantRetrofit().create(ModelTestAPI.class);
            Call<ModelTestResponse> response = modelTestAPI.getModelTestQuestion(modelTestId);
            // The request runs asynchronously, and Retrofit delivers these callbacks on the
            // Android main thread, which is why they can touch views directly.
            response.enqueue(new Callback<ModelTestResponse>() {
                @Override
                public void onResponse(Call<ModelTestResponse> call, Response<ModelTestResponse> response) {
                    // The loader is hidden whether the request succeeded or not.
                    dotLoader.setVisibility(View.GONE);

                    try {
                        if (response.isSuccessful()) {
                            fetchedQuestion = true;
                            setQuestion(response.body().questions);
                        } else {
                            // On any failed status the tabs are hidden. Only 401 (logout dialog)
                            // and 404 (empty-state layout) get extra handling.
                            tabLayout.setVisibility(View.GONE);
                            fetchedQuestion = false;
                            if (response.code() == 401) {
                                new ShowDialog().showLoggingOutAlertDialog(getActivity());
                            }

                            if (response.code() == 404) {
                                emptyTextLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(Call<ModelTestResponse> call, Throwable t) {
                    dotLoader.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Log.d("momma", "getModelTestQuestions: exception" + e);
        }
    }


    /**
     * Writes the field question, not a parameter, and the given full list into the record under
     * the current TEST_ID, then builds the tabs only when Physics is present.
     */
    private void setNewQuestion(Map<String, List<Question>> wholeQsList) {
        keyID = App.db().getString("TEST_ID");
        SubmitAnswer examDetails = App.db().getObject(keyID, SubmitAnswer.class);
        Log.d("momma", "init:model tab " + question.Physics);
        examDetails.question = question;
        examDetails.wholeQuestionList = wholeQsList;
        App.db().putObject(keyID, examDetails);

        if (question.Physics != null) {
            ModelTestViewPagerAdapter adapter = new ModelTestViewPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Saves the fetched questions back into the stored exam record under the current TEST_ID. It
     * then attaches a fresh adapter only when question.Physics is non-null; otherwise the pager
     * stays empty.
     */
    private void setQuestion(ModelTestQuestion question) {
        keyID = App.db().getString("TEST_ID");
        SubmitAnswer examDetails = App.db().getObject(keyID, SubmitAnswer.class);
        Log.d("momma", "init:model tab " + question.Physics);
        examDetails.question = question;
        App.db().putObject(keyID, examDetails);

        if (question.Physics != null) {
            ModelTestViewPagerAdapter adapter = new ModelTestViewPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void logEventsToFirebase(SparseIntArray list) {
        // Sends the selections as text together with the logged-in user's id; any failure is
        // swallowed.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        try {
            Bundle analyticsParams = new Bundle();
            analyticsParams.putInt("USER_ID", App.db().getObject("USER_LOGIN", User.class).id);
            analyticsParams.putString("selected_answers_list", list.toString());
            firebaseAnalytics.logEvent("selected_answers_list", analyticsParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the selections, dropping any pending start and stopping the countdown means no
        // submission fires after the fragment is gone.
        sparseIntArray.clear();
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing the saved selections means the next test starts with none.
        editor.remove("SELECTED_OPTION");
        // commit writes synchronously, so the removal is finished before onDestroy returns.
        editor.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the static map with a fresh one parsed from preferences, so selections that
        // were never saved are lost.
        sparseIntArray = getArrayPref(context, "SELECTED_OPTION");
    }

    //To get the key value stored in preferences manager
    public static SparseIntArray getArrayPref(Context context, String key) {
        // Expects a JSON array of objects with integer key and order fields; for example,
        // [{"key":2,"order":1}] maps 2 to 1. With no stored value the map is empty, and on a parse
        // error it keeps the entries read before the bad one.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sharedPreferences.getString(key, null);
        SparseIntArray activitiesOrder = new SparseIntArray();
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    activitiesOrder.put(object.getInt("key"), object.getInt("order"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return activitiesOrder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets context before onCreateView runs, which later reassigns it to the host activity.
        this.context = context;
    }

}
