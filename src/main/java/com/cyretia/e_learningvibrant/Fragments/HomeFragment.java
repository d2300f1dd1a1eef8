/*
 * Builds the home screen: inflates and binds the layout, then, when a connection is available,
 * starts four independent Retrofit requests for notices, banners, old question sets and the home
 * item bundle. The bundle response drives two things: the quick-link tiles (which ones show and
 * what a tap does) and the RecyclerView sections built by displayHomeItems. displayHomeItems reads
 * the old question sets saved by an earlier request, so those appear only if that response arrived
 * first. A test tap goes through checkStatus, then checkIfUserCanStartTheTest, then startExam,
 * which stores a SubmitAnswer in App.db() and opens QuestionFetchingActivity. A CountDownTimer
 * counts down to the next live test and, when it finishes, posts a notification and reloads the
 * bundle.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.DefaultSliderView;
import com.cyretia.e_learningvibrant.API.HomeAPI;
import com.cyretia.e_learningvibrant.API.OldQuestionAPI;
import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.QuestionFetchingActivity;
import com.cyretia.e_learningvibrant.Adapters.HomeAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Fragments.Home.Grade12ModelTestListFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.BannerItem;
import com.cyretia.e_learningvibrant.Models.HomeItem;
import com.cyretia.e_learningvibrant.Models.Model;
import com.cyretia.e_learningvibrant.Models.ModelTest;
import com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB.SubmitAnswer;
import com.cyretia.e_learningvibrant.Models.NoticeHome;
import com.cyretia.e_learningvibrant.Models.OldQuestion;
import com.cyretia.e_learningvibrant.Models.OldQuestionTest;
import com.cyretia.e_learningvibrant.Models.OldQuestions.OldQuestionSets;
import com.cyretia.e_learningvibrant.Models.Schedule;
import com.cyretia.e_learningvibrant.Models.TopicsGrid;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotated view fields are injected by ButterKnife in onCreateView, so they stay null until
 * bind runs, and every method that touches them assumes the view exists.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.slider_title)
    TextView oldQsSliderTitle;

    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;

    @BindView(R.id.full_recycler_view)
    RecyclerView fullRV;

    @BindView(R.id.empty_img)
    ImageView empty;

    @BindView(R.id.informativeText)
    TextView informativeText;

    @BindView(R.id.informativeLayout)
    LinearLayout informativeLayout;

    @BindView(R.id.dailyPracticeTestsLayout)
    LinearLayout dptLayout;

    @BindView(R.id.homeLayout)
    NestedScrollView homeLayout;

    @BindView(R.id.liveTestsResultsLayout)
    LinearLayout lastAttemptedLiveTestLayout;

    @BindView(R.id.gradeTwelvePraticeTestsLayout)
    LinearLayout gradeTwelvePraticeTestsLayout;

    @BindView(R.id.notesLayout)
    LinearLayout notesLayout;

    @BindView(R.id.quickLinkLayout)
    View quickLinkLayout;

    @BindView(R.id.liveTestsLayout)
    LinearLayout liveTestsLayout;

    @BindView(R.id.alertText)
    TextView alertText;

    @BindView(R.id.alertLayout)
    LinearLayout alertLayout;

    @BindView(R.id.upgrade)
    TextView upgrade;

    @BindView(R.id.live_test_timer)
    TextView live_test_timer;

    @BindView(R.id.fab)
    FloatingActionButton fab_user;

    @BindView(R.id.bottom_navigation)
    public  BottomNavigationView bottomNavigationView;

    @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipetoRefresh;

    @BindView(R.id.emtpyTextview)
    TextView emptyText;

    @BindView(R.id.emptyTextLayout)
    View emptyView;

    /**
     * Set in onAttach and again in onCreateView; it is cast to HomeActivity throughout, so the
     * host activity must be a HomeActivity.
     */
    private Context context;
    /**
     * Replaced wholesale by each successful non-empty banner response.
     */
    private List<BannerItem> bannerItems = new ArrayList<>();
    /**
     * Starts empty and is replaced only by a successful, non-null, non-empty response;
     * displayHomeItems reads whatever is here when the home bundle arrives.
     */
    private List<OldQuestionSets> oldQuestionSets = new ArrayList<>();
    private Boolean isBPKIHS;
    /**
     * Static, so it is shared by every HomeFragment instance; it is set in onCreateView, used as
     * the Snackbar anchor in checkStatus and set to null in onDestroy.
     */
    public static RelativeLayout mainViewLayout;
    /**
     * Holds at most one live-test countdown, because startTimer cancels the previous timer before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mainViewLayout = view.findViewById(R.id.main_view_layout);
        // Binding must come before init() and setUpBottomNavigation(), which both use the injected
        // views.
        ButterKnife.bind(this, view);

        context = getActivity();
        ((HomeActivity) context).setTitle(getResources().getString(R.string.app_name));
        init();
        // Any exception while reading the saved live-test state is only logged, so view creation
        // still finishes.
        try {
            testingPreviousLiveTest();
        } catch (Exception e) {
            Log.d("mango", "onCreateView:exception " + e);
        }
        setUpBottomNavigation();
        return view;
    }

    private void testingPreviousLiveTest() {
        final boolean isGivingLiveTest = App.db().getBoolean("IS_GIVING_LIVE_TEST");
        Log.d("mango", "testingPreviousLiveTest: " + isGivingLiveTest);
        // The LIVE_TEST object is read and its selected options logged only when the flag is set;
        // any failure here lands in the catch in onCreateView.
        if (isGivingLiveTest) {
            Log.d("mango", "testingPreviousLiveTest: " + App.db().getObject("LIVE_TEST", SubmitAnswer.class).userSelectedQuestionOptionsList.toString());
        }
    }

    private void init() {
        // Tapping the alert strip opens the coupon screen.
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ApplyCouponActivity.class));
            }
        });

        // Opens the profile with addToBackStack, so Back returns to this screen.
        fab_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, new ProfileFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        ((HomeActivity) context).setTitle(getString(R.string.app_name));

        // Connectivity is checked once at view creation; when offline, content is hidden and the
        // plug image and message are shown instead.
        if (Utilities.isConnectionAvailable(getActivity())) {
            emptyView.setVisibility(View.GONE);
            // Added only here, once per view; RecyclerView keeps every added decoration, so adding
            // it on each refresh would stack extra spacing.
            fullRV.addItemDecoration(new VerticalSpaceItemDecoration(12));
            // false marks this as a non-swipe load, so getHomeItemsFromApi shows the progress
            // indicator.
            getHomeItems(false);
        } else {

            homeLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }

        swipetoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked again on every pull.
                if (Utilities.isConnectionAvailable(getActivity())) {
                    // true keeps the progress indicator hidden, because the swipe spinner is
                    // already showing.
                    getHomeItems(true);
                    // The spinner stops after a fixed 3000 ms, not when the requests finish; this
                    // step also restores the home layout after an earlier offline state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setVisibility(View.GONE);
                            homeLayout.setVisibility(View.VISIBLE);
                            swipetoRefresh.setRefreshing(false);
                        }
                    }, 3000);
                } else {
                    homeLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
                    emptyText.setText("OOPS, out of Connection");
                    // When offline, the spinner stops at once instead of after the delay.
                    swipetoRefresh.setRefreshing(false);
                }
            }
        });

    }

    /**
     * The alert and informative strips are made visible only when their display flag is set; this
     * method never hides them, so a strip shown by an earlier response stays up when a later one
     * turns its flag off.
     */
    private void getNoticeItem() {
        final HomeAPI homeAPI = App.vibrantRetrofit().create(HomeAPI.class);
        homeAPI
                .getNoticeHome()
                .enqueue(new Callback<NoticeHome>() {
                    @Override
                    public void onResponse(Call<NoticeHome> call, Response<NoticeHome> response) {
                        if (response.isSuccessful()) {
                            // Any exception, for example from a null body or a null informative
                            // part, is swallowed, and the strips stay as they were.
                            try {
                                NoticeHome noticeHome = response.body();
                                // alert is checked for null before use; informative is not, so a
                                // missing informative part ends in the catch below.
                                if (noticeHome.alert != null && noticeHome.alert.display) {
                                    alertText.setText(noticeHome.alert.detail);
                                    alertLayout.setVisibility(View.VISIBLE);
                                }
                                if (noticeHome.informative.display) {
                                    informativeText.setText(noticeHome.informative.detail);
                                    informativeLayout.setVisibility(View.VISIBLE);
                                    // With slide_mobile, the text becomes a scrolling marquee; a
                                    // marquee animates only when the TextView is single-line and
                                    // selected, which is why all three calls are made.
                                    if (noticeHome.informative.slide_mobile) {
                                        informativeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        informativeText.setSelected(true);
                                        informativeText.setSingleLine(true);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoticeHome> call, Throwable t) {
                        Log.d("HomeFailure", t.toString());
                    }
                });
    }

    /**
     * Shows the slider only for a successful non-empty banner list; an empty list or any
     * exception, which is swallowed, leaves the slider as it was.
     */
    private void getSLiderItems() {
        final HomeAPI homeAPI = App.vibrantRetrofit().create(HomeAPI.class);
        homeAPI.getBanners().enqueue(new Callback<List<BannerItem>>() {
            @Override
            public void onResponse(Call<List<BannerItem>> call, Response<List<BannerItem>> response) {
                try {
                    if (!response.body().isEmpty() && response.isSuccessful()) {
                        sliderLayout.setVisibility(View.VISIBLE);
                        // Each call replaces sliderLayout's slides with one per banner.
                        bannerItems = response.body();
                        setUpBanners(bannerItems);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<BannerItem>> call, Throwable t) {
            }
        });

    }

    /**
     * One DefaultSliderView is built per banner URL, scaled centerInside on a white background
     * with a spinner while it loads; each slide shows for 4000 ms with the Accordion transition
     * and a centered bottom indicator.
     */
    private void setUpBanners(List<BannerItem> bannerItems) {
        RequestOptions options = new RequestOptions();
        options.centerInside();
        // Clearing first means a refresh does not append duplicate slides.
        sliderLayout.removeAllSliders();
        for (int i = 0; i < bannerItems.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView.image(bannerItems.get(i).banner)
                    .setRequestOption(options)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true);
            sliderLayout.addSlider(sliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(4000);
    }

    /**
     * All four requests are enqueued at once and their callbacks can arrive in any order; the
     * bundle request always passes isShimmering as false.
     */
    private void getHomeItems(boolean isSwiped) {
        getNoticeItem();
        getSLiderItems();
        getOldQuestionSets();
        getHomeItemsFromApi(false, isSwiped);
    }

    /**
     * Only stores the list and does not rebuild the RecyclerView, so the Old Question section
     * appears only when a bundle response arrives after this one.
     */
    private void getOldQuestionSets() {
        OldQuestionAPI oldQuestionAPI =  App.vibrantRetrofit().create(OldQuestionAPI.class);
        oldQuestionAPI.getOldQuestionsSets().enqueue(new Callback<List<OldQuestionSets>>() {
            @Override
            public void onResponse(Call<List<OldQuestionSets>> call, Response<List<OldQuestionSets>> response) {
                if(response.isSuccessful() && response.body() !=null  && !response.body().isEmpty()){
                    oldQuestionSets = response.body();
                }
            }

            @Override
            public void onFailure(Call<List<OldQuestionSets>> call, Throwable t) {

            }
        });
    }

    /**
     * The indicator shows only when both flags are false, which is the first load from init;
     * swipe, lifecycle and timer reloads pass isSwiped true and keep it hidden.
     */
    private void getHomeItemsFromApi(boolean isShimmering, boolean isSwiped) {
        if (!isShimmering && !isSwiped)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
        final HomeAPI homeAPI = App.vibrantRetrofit().create(HomeAPI.class);
        homeAPI.getHomeItems().enqueue(new Callback<HomeItem>() {
            @Override
            public void onResponse(Call<HomeItem> call, Response<HomeItem> response) {
                // Hidden on every response, whether it succeeds or fails.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Any exception in setUpQuickLink, such as a missing stored user, jumps to
                        // the outer catch and skips building the adapter.
                        setUpQuickLink(response.body());
                        // A new layout manager and adapter are set on every successful response,
                        // so the sections are rebuilt from scratch rather than updated.
                        fullRV.setLayoutManager(new LinearLayoutManager(getContext()));
                        // getContext() returns null once the fragment is detached, and the adapter
                        // is skipped in that case.
                        if (getContext() != null) {
                            fullRV.setAdapter(new HomeAdapter(getContext(), displayHomeItems(response.body())));
                        }

                    } else {
                        try {
                            // Only a 401 leads to the logout dialog; other error codes are
                            // ignored.
                            if (response.code() == 401) {
                                new ShowDialog().showLoggingOutAlertDialog(getActivity());
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    Log.d("banana", "onResponse: exception" + e);
                }
            }

            @Override
            public void onFailure(Call<HomeItem> call, Throwable t) {
                // A network failure only hides the indicator; the previous content stays.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * shouldShowGradeTwelvePractice is true when its tile applies; the other four flags start true
     * and become false when their content exists (notes: true when the notes list is empty), and
     * the checks below depend on this sense.
     */
    private void setUpQuickLink(final HomeItem body) {
        boolean shouldShowGradeTwelvePractice = false;
        boolean shouldShowDailyPractice = true;
        boolean shouldShowLiveTest = true;
        boolean shouldShowLastAttemptedLiveTest = true;
        boolean shouldShowNotesLink = false;

        // The grade-12 practice tile is shown only to a stored user who is a college student in
        // grade 12.
        User user = App.db().getObject("USER_LOGIN", User.class);
        if (user.is_college_student && user.grade == 12) {
            shouldShowGradeTwelvePractice = true;
            gradeTwelvePraticeTestsLayout.setVisibility(View.VISIBLE);
        }

        // Only the first live test is used; setUPTimer also makes the live-test tile visible.
        if (!body.live_test.isEmpty()) {
            setUPTimer(body.live_test.get(0));
            shouldShowLiveTest = false;
        }

        if (!body.daily_practice_test.isEmpty()) {
            dptLayout.setVisibility(View.VISIBLE);
            shouldShowDailyPractice = false;
        }

        // A last attempted live test counts as present when its subjects are non-null.
        if (body.last_attempted_live_test.subjects != null) {
            shouldShowLastAttemptedLiveTest = false;
            lastAttemptedLiveTestLayout.setVisibility(View.VISIBLE);
        }

        if (body.notes.isEmpty()) {
            shouldShowNotesLink = true;
        }

        // If App.isVibrant is set, the panel is always shown and the notes tile keeps its layout
        // state. Otherwise the notes tile shows only when notes exist, and the panel hides only
        // when all five kinds of content are absent. For example, with only a live test, the last
        // else-if shows the panel.
        if (App.isVibrant) {
            quickLinkLayout.setVisibility(View.VISIBLE);
        } else {
            if (shouldShowNotesLink) {
                notesLayout.setVisibility(View.GONE);
            } else {
                notesLayout.setVisibility(View.VISIBLE);
            }
            if (shouldShowGradeTwelvePractice) {
                quickLinkLayout.setVisibility(View.VISIBLE);
            } else if (!shouldShowDailyPractice) {
                quickLinkLayout.setVisibility(View.VISIBLE);
            } else if (!shouldShowNotesLink) {
                quickLinkLayout.setVisibility(View.VISIBLE);
            } else if (!shouldShowLastAttemptedLiveTest) {
                quickLinkLayout.setVisibility(View.VISIBLE);
            } else if (!shouldShowLiveTest) {
                quickLinkLayout.setVisibility(View.VISIBLE);
            } else {
                quickLinkLayout.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on each response and capture that body, so taps always act on
        // the latest bundle.
        gradeTwelvePraticeTestsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, new Grade12ModelTestListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        lastAttemptedLiveTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on tap, because the listener stays attached even when this tile
                // was never made visible.
                if (body.last_attempted_live_test.subjects != null) {
                    ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, new LastAttemptedLiveTestListFragment())
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
        notesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty notes list gives a toast instead of opening the notes tabs.
                if (body.notes.isEmpty()) {
                    Toast.makeText(getActivity(), "Notes will be added soon", Toast.LENGTH_SHORT).show();
                } else {
                    ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, new NotesTabFragment())
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
        dptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (body.daily_practice_test.isEmpty()) {
                    Toast.makeText(getActivity(), "we will soon add the test!", Toast.LENGTH_SHORT).show();
                } else {
                    // Daily practice always uses the first test, treated as a non-live test.
                    checkStatus(body.daily_practice_test.get(0), false);
                }
            }
        });
        liveTestsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (body.live_test.isEmpty()) {
                    Toast.makeText(getActivity(), "we will soon add the test!", Toast.LENGTH_SHORT).show();
                } else {
                    // Live tests always use the first entry, with the live-test rules applied.
                    checkStatus(body.live_test.get(0), true);
                }
            }

        });
    }

    /**
     * A countdown starts only when the test cannot start yet and time remains; remaining_time is
     * treated as seconds, since startTimer multiplies it by 1000.
     */
    private void setUPTimer(ModelTest modelTest) {
        liveTestsLayout.setVisibility(View.VISIBLE);
        if (!modelTest.can_start && modelTest.remaining_time > 0) {
            startTimer((int) modelTest.remaining_time);
        }
    }

    /**
     * Cases are checked in this order: no access gives a Snackbar with an Upgrade action; already
     * attempted either refuses a live test or opens the marks screen for a practice test;
     * otherwise the test goes on to start checks. Access comes first, so an inaccessible test that
     * was attempted still gets the upgrade message.
     */
    private void checkStatus(final ModelTest modelTest, final boolean isLiveTest) {
        if (!modelTest.is_accessible) {
            Log.d("nancy", "checkStatus: not accessible");
            Snackbar snackbar = Snackbar
                    .make(mainViewLayout, "Sorry! You don't have access to give this exam", Snackbar.LENGTH_LONG);
            snackbar.setAction("Upgrade", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), ApplyCouponActivity.class));
                }
            });
            snackbar.show();
        } else if (modelTest.is_attempted) {
            Log.d("nancy", "checkStatus:is attempted ");
            if (isLiveTest) {
                Toast.makeText(getActivity(), "Sorry, you cannot take the test again", Toast.LENGTH_LONG).show();
            } else {
                {
                    Log.d("nancy", "checkStatus: no live test" + modelTest.id);
                    // TEST_ID and the SubmitAnswer keyed by the same id string are both written
                    // before MarksFragment is shown.
                    App.db().putString("TEST_ID", modelTest.id + "");
                    SubmitAnswer submitAnswer = new SubmitAnswer();
                    submitAnswer.testType = "MOCK_TEST";
                    submitAnswer.isBPKIHS = false;
                    submitAnswer.testId = modelTest.id;
                    submitAnswer.testTitle = modelTest.description;
                    submitAnswer.timer = modelTest.time;
                    submitAnswer.subjectList = modelTest.subjects;
                    // Unlike startExam, this record sets viewAnswer and isBPKIHS and leaves
                    // isLiveTest unset.
                    submitAnswer.viewAnswer = true;
                    App.db().putObject(modelTest.id + "", submitAnswer);
                    MarksFragment marksFragment = new MarksFragment();
                    ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, marksFragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        } else {
            checkIfUserCanStartTheTest(modelTest, isLiveTest);
        }
    }

    private void checkIfUserCanStartTheTest(final ModelTest modelTest, final boolean isLiveTest) {
        Log.d("nancy", "checkIfUserCanStartTheTest: " + isLiveTest);
        // A live test needs can_start, and otherwise shows the server's start_action_message (+ ""
        // turns a null message into the text "null"); a practice test starts with no further
        // check.
        if (isLiveTest) {
            if (modelTest.can_start) {
                startExam(modelTest, isLiveTest);
            } else {
                Toast.makeText(getActivity(), modelTest.start_action_message + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            startExam(modelTest, isLiveTest);

        }
    }

    /**
     * Does nothing when no timer has been started; onDestroy calls it.
     */
    public void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Cancelling first keeps only one countdown running; ticks come every 1000 ms.
     */
    private void startTimer(final int remainingTime) {
        cancelTimer();
        live_test_timer.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The format is chosen by the starting remainingTime, not by the time left. For
                // example, a start of 5400 seconds keeps h:m:s even below an hour. With m:s,
                // 125000 ms gives minutes 2 and seconds 125 - 120 = 5, shown as "2:5" because %d
                // does not zero-pad.
                if (remainingTime < 3600) {
                    live_test_timer.setText("Live test starts in: " + String.format("%d:%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                } else {
                    // For 3725000 ms: hours 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5, shown
                    // as "1:2:5".
                    live_test_timer.setText("Live test starts in: " + String.format("%d:%d:%d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }
            }

            // When the countdown ends, the notification is posted, the timer text hidden and the
            // bundle reloaded so the live test's new can_start value takes effect.
            public void onFinish() {
                try {

                    showNotification();
                    live_test_timer.setVisibility(View.GONE);
                    getHomeItemsFromApi(false, true);
                } catch (NullPointerException e) {

                }
            }
        };
        countDownTimer.start();
    }


    /**
     * Tapping the notification opens HomeActivity. Request code 0 with FLAG_UPDATE_CURRENT reuses
     * and updates one PendingIntent, and notify id 0 replaces any earlier notification with that
     * id. The vibrate pattern waits 500 ms, then vibrates for 1000 ms.
     */
    private void showNotification() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("yourpackage.notifyId", 0);
        PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification =
                new Notification.Builder(getActivity())
                        .setContentTitle("Live Test")
                        .setContentText("The test has started. Please click on the live test to start.")
                        .setTicker("Live Test has started. Please click on the live test to start.")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentIntent(contentIntent)
                        .setVibrate(new long[]{500, 1000})
                        .setStyle(new Notification.BigTextStyle()
                                .bigText("The test has started. Please click on the live test to start."))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .build();
        // Uses the stored context field rather than getActivity().
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notification);
    }


    /**
     * For a live test the allowed time becomes time - start_after, rounded; for example, time 180
     * and start_after 30 give 150.
     */
    private void startExam(final ModelTest modelTest, boolean isLiveTest) {
        int retestCutOffTime = Math.round(modelTest.time - modelTest.start_after);
        Log.d("nancy", "startExam: " + retestCutOffTime);
        App.db().putString("TEST_ID", modelTest.id + "");
        SubmitAnswer submitAnswer = new SubmitAnswer();
        submitAnswer.testType = "MOCK_TEST";
        submitAnswer.testId = modelTest.id;
        submitAnswer.testTitle = modelTest.description;
        submitAnswer.subjectList = modelTest.subjects;
        if (isLiveTest) {
            // a live test only gets the time left since it started
            modelTest.time = retestCutOffTime;
            submitAnswer.timer = modelTest.time;
            submitAnswer.isLiveTest = true;
        } else {
            submitAnswer.timer = modelTest.time;
            submitAnswer.isLiveTest = false;
        }
        // The intent carries no extras; the test details exist only in the App.db() entries
        // written above.
        App.db().putObject(modelTest.id + "", submitAnswer);
        Intent intent = new Intent(context, QuestionFetchingActivity.class);
        startActivity(intent);
    }

    /**
     * Topics always come first, followed by old question sets if they are already loaded, then
     * mock tests, target IOM and scheduled tests; empty lists are skipped. For example, a bundle
     * with only topics and scheduled tests yields two sections.
     */
    private List<HomeItems> displayHomeItems(HomeItem body) {
        List<HomeItems> homeItemsList = new ArrayList<>();
        homeItemsList.add(new TopicsGrid(body.topics));
        if(!oldQuestionSets.isEmpty()){
            homeItemsList.add(new OldQuestion( oldQuestionSets));
        }
        if (!body.mock_test.isEmpty())
            homeItemsList.add(new Model(getResources().getString(R.string.mock_tests), body.mock_test));
        if (!body.target_iom.isEmpty())
            homeItemsList.add(new Model(getResources().getString(R.string.target_iom), body.target_iom));
        if (!body.scheduled_test.isEmpty()) {
            homeItemsList.add(new Schedule(body.scheduled_test));
        }
        return homeItemsList;
    }

    private List<OldQuestionTest> getOldItems() {
        List<OldQuestionTest> list = new ArrayList<>();
        list.add(new OldQuestionTest("BPKIHS", R.drawable.bpkihs_new_release));
        list.add(new OldQuestionTest("IOM", R.drawable.iom_2018_qs_set));
        list.add(new OldQuestionTest("KU", R.drawable.ku));
        return list;
    }


    /**
     * The menu is inflated on every view creation and the first item is unchecked. Home replaces
     * the frame with a new HomeFragment without a back-stack entry, while the leaderboard adds
     * one; returning true lets the selection display.
     */
    private void setUpBottomNavigation() {
        bottomNavigationView.inflateMenu(R.menu.menu_navigation_with_view_pager);
        bottomNavigationView.getMenu().getItem(0).setChecked(false);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.home:
                                ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.content_frame, new HomeFragment())
                                        .commit();

                                break;
                            case R.id.leaderBoard:

                                ((HomeActivity) context).getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.content_frame, new LeaderBoardFragment())
                                        .addToBackStack(null)
                                        .commit();
                                break;
                        }
                        return true;
                    }
                });
    }

    /**
     * Reloads the bundle with the indicator hidden, whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        getHomeItemsFromApi(false, true);
    }

    /**
     * Reloads the bundle without checking connectivity, so on first display the bundle is
     * requested by both init() and this method.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHomeItemsFromApi(false, true);
    }

    /**
     * Cancelling the timer keeps onFinish from running after the fragment is destroyed, and
     * clearing the static view releases it for the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        mainViewLayout = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
