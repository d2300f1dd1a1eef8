/*
 * Shows one test's results in one of two modes chosen by fragment arguments: a rank list with the
 * user's own rank, score, participant count and exam date, or a plain leaderboard. onCreateView
 * binds the views and prepares both lists, then init reads the arguments, sets which sections are
 * visible, checks connectivity and starts exactly one Retrofit request. Each callback hides the
 * progress indicator and fills the main list through LeaderBoardAdapter. In rank mode setUpData
 * and getScores can also fill a per-subject mark sheet. A 401 reply in either mode opens the
 * logging-out dialog.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.LeaderBoardAPI;
import com.cyretia.e_learningvibrant.API.RankAPI;
import com.cyretia.e_learningvibrant.Adapters.LeaderBoardAdapter;
import com.cyretia.e_learningvibrant.Adapters.Result.MarkSheetAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.AnswerSubmitResponse;
import com.cyretia.e_learningvibrant.Models.LeaderBoard;
import com.cyretia.e_learningvibrant.Models.Marks;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankLeaderBoardFragment extends Fragment {

    @BindView(R.id.topic_list_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.scheduleLayout)
    LinearLayout scheduleLayout;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.examInfoLayout)
    LinearLayout examInfoLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.txtLeaderBoard)
    TextView txtLeaderBoard;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.participants)
    TextView participants;
    @BindView(R.id.examDate)
    TextView examDate;
    @BindView(R.id.marksRecyclerView)
    RecyclerView marksRecyclerView;
    /**
     * Only the leaderboard path stores its adapter here; the rank-list path creates its adapter
     * inline and keeps no reference.
     */
    private LeaderBoardAdapter adapter;
    private Context context;
    /**
     * Static, so all instances share it; it points at the root of whichever instance last ran
     * onCreateView.
     */
    public static RelativeLayout rootLayout;
    /**
     * Boxed flags read from arguments in init: fromAnswerSubmit picks the rank-list path over the
     * leaderboard path, and seeScoreBoard decides whether setUpData fills the mark sheet.
     */
    private Boolean fromAnswerSubmit;
    private Boolean seeScoreBoard;
    /**
     * Subject names taken from SUBJECT_LIST, and only in answer-submit mode; getScores walks them
     * in order to build one mark row per subject.
     */
    private List<String> subjects;


    @BindView(R.id.emptyTextLayout)
    View emptyView;

    @BindView(R.id.empty_img)
    ImageView empty;

    private String testType;
    private int testId;
    @BindView(R.id.txtScoreBoard)
    TextView txtScoreBoard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.last_attempted_result_layout, container, false);
        // Binding must come before setUpRecyclerView and init, because both use the bound fields.
        ButterKnife.bind(this, view);
        // onAttach already set context; this sets it again to the hosting activity.
        context = getActivity();
        rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);

        setUpRecyclerView();
        init();
        return view;
    }

    /**
     * Both lists get a vertical linear layout and divider lines; their adapters are set later, in
     * the network callbacks.
     */
    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        marksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        marksRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    private void init() {
        // With no arguments the id stays 0, the type stays null and both flags keep their field
        // defaults.
        if (getArguments() != null) {
            testId = getArguments().getInt("TEST_ID");
            testType = getArguments().getString("TEST_TYPE");
            fromAnswerSubmit = getArguments().getBoolean("FROM_ANSER_SUBMIT");
            seeScoreBoard = getArguments().getBoolean("SEE_SCORE_BOARD");
            Log.d("tracer", "init:rank leaderboard " + fromAnswerSubmit);
        }
        // Rank mode shows the schedule, score and exam info sections and hides the title until
        // data arrives; leaderboard mode shows only the title and leaves examInfoLayout as the
        // layout defines it.
        if (fromAnswerSubmit) {
            subjects = new ArrayList<>();
            // The empty list created just above is replaced by the list passed in the arguments.
            subjects = getArguments().getStringArrayList("SUBJECT_LIST");
            txtLeaderBoard.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.VISIBLE);
            examInfoLayout.setVisibility(View.VISIBLE);

        } else {
            txtLeaderBoard.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);

        }
        // Offline, no request is sent; the top section and list are hidden and the empty view
        // shows the plug image and a message.
        if (Utilities.isConnectionAvailable(context)) {
            emptyView.setVisibility(View.GONE);
            if (fromAnswerSubmit) {
                getRankList(testId, testType);
            } else {
                getLeaderBoardList(testId, testType);
            }
        } else {
            topLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }

    }

    /**
     * Requests the leaderboard with the type before the id, the reverse of RankAPI.getRankList.
     * Retrofit runs the callback on the main thread, so views are updated directly.
     */
    private void getLeaderBoardList(final int id, final String testType) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            App.vibrantRetrofit().create(LeaderBoardAPI.class).getLeaderBoard(testType, id).enqueue(new Callback<List<LeaderBoard>>() {
                @Override
                public void onResponse(Call<List<LeaderBoard>> call, Response<List<LeaderBoard>> response) {
                    // Hidden first, so the indicator goes away on every response, whether it
                    // succeeds or fails.
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            // An empty list sets no adapter; it hides the title and shows the
                            // empty view with its message.
                            if (response.body().isEmpty()) {
                                txtLeaderBoard.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyText.setText("Sorry, the leaderboard is empty");
                            } else {
                                txtLeaderBoard.setVisibility(View.VISIBLE);
                                txtLeaderBoard.setText("Leaderboard: ");
                                adapter = new LeaderBoardAdapter(context, response.body());
                                recyclerView.setAdapter(adapter);

                            }
                        } else if (response.code() == 401) {

                            // A 401 opens the logging-out dialog; any other error code only leaves
                            // the progress indicator hidden.
                            new ShowDialog().showLoggingOutAlertDialog(RankLeaderBoardFragment.this.getActivity());

                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(Call<List<LeaderBoard>> call, Throwable t) {
                    // A network failure only hides the progress indicator; the screen keeps
                    // whatever it showed before.
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Fetches the user's own rank and score, the participant count, the submission time, the marks
     * and the ranked list for one test.
     */
    private void getRankList(int id, String testType) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            App.vibrantRetrofit().create(RankAPI.class).getRankList(id, testType).enqueue(new Callback<AnswerSubmitResponse>() {
                @Override
                public void onResponse(Call<AnswerSubmitResponse> call, Response<AnswerSubmitResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            txtLeaderBoard.setVisibility(View.VISIBLE);
                            txtLeaderBoard.setText("Rank List:");
                            // The search box is hidden in rank mode.
                            searchView.setVisibility(View.GONE);
                            //setting up data for rank list
                            rank.setText("Your Rank: " + response.body().own_detail.rank);
                            score.setText("Your Score: " + response.body().own_detail.score);
                            // Runs before the empty-list check, so the participant count and exam
                            // date still appear when nobody is ranked.
                            setUpData(response.body());
                            // For an empty list a toast is shown, the title is hidden and no
                            // adapter is set.
                            if (response.body().list.isEmpty()) {
                                Toast.makeText(context, "Sorry the rank list is empty!", Toast.LENGTH_LONG).show();
                                txtLeaderBoard.setVisibility(View.GONE);
                                emptyView.setVisibility(View.GONE);
                                emptyText.setText("Sorry, the rank list is empty");
                            } else {
                                recyclerView.setAdapter(new LeaderBoardAdapter(context, response.body().list));
                            }
                        } else {
                            try {
                                // Only 401 gets handling here, the logging-out dialog; other
                                // failed or empty replies change nothing but the progress
                                // indicator.
                                if (response.code() == 401) {

                                    new ShowDialog().showLoggingOutAlertDialog(RankLeaderBoardFragment.this.getActivity());

                                }
                            } catch (Exception e) {
                            }

                        }
                    } catch (Exception e) {
                        // Any exception thrown while reading the reply or updating views is logged
                        // and not rethrown.
                        Log.d("tracer", "onResponse: " + e);
                    }
                }

                @Override
                public void onFailure(Call<AnswerSubmitResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // The network error is only logged.
                    Log.d("tracer", "getRankList: " + t);
                }
            });
        } catch (Throwable e) {
            Log.d("tracer", "getRankList: " + e);
        }

    }

    /**
     * Fills the exam info section from the reply and, when seeScoreBoard is set, the mark sheet
     * list.
     */
    private void setUpData(AnswerSubmitResponse body) {
        participants.setText("No of participants: " + body.participants);

        //separating date from time
        String[] sub = body.submitted_on.split("T");
        // For a value shaped like "<date>T<time>", sub[0] is the date part; with no "T" the whole
        // string is shown.
        examDate.setText("Exam Date: " + sub[0]);

        // ResultChartFragment passes SEE_SCORE_BOARD as false, so from there the mark sheet stays
        // empty and getScores is not called.
        if (seeScoreBoard) {
            txtScoreBoard.setVisibility(View.VISIBLE);
            marksRecyclerView.setAdapter(new MarkSheetAdapter(context, getScores(body.marks)));
        }

    }

    /**
     * Builds one LeaderBoard row per subject in list order, each holding marks.giveMeMarks for
     * that subject. With two subjects the result has two rows, in the same order.
     */
    private List<LeaderBoard> getScores(Marks marks) {
        List<LeaderBoard> subList = new ArrayList<>();
        for (String subject : subjects) {
            Log.d("tracer2", "setUpData:rank leaderboard " + subject);
            subList.add(new LeaderBoard(marks.giveMeMarks(subject), subject));
        }
        Log.d("", "getScores: " + subList.size());
        return subList;
    }

    /**
     * Keeps the attached context so that code running before onCreateView has one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
