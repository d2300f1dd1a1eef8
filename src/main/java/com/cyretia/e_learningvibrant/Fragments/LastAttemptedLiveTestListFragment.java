/*
 * Shows the user's last attempted live tests from the server as an animated list, with an empty or
 * offline message in its place when there is nothing to show. onCreateView binds the views and
 * calls initData. initData checks the connection, sets up the RecyclerView and then starts the
 * request, whose callback either fills the list or shows the empty layout. While the fragment
 * exists, the stored flag IS_IN_LIVE_TEST_RESULT is true and the static noteItemList holds the
 * loaded tests. onDestroy clears both.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.LiveTestAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Adapters.LastAttemptedTestListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Fragments.Graphs.GraphViewFragment;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.LastAttemptedLiveTest;
import com.cyretia.e_learningvibrant.Models.LastAttemptedLiveTestResponse;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastAttemptedLiveTestListFragment extends Fragment {

    @BindView(R.id.noteRV)
    RecyclerView recyclerView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.emptyTextLayout)
    View emptyView;
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.seeProgressBtn)
    FancyButton seeProgressBtn;
    private Context context;
    private Resources resources;
    private LinearLayoutManager layoutManager;

    /**
     * Static, so it is reachable without a fragment instance. It is assigned only when the server
     * returns a non-empty list and is reset to null in onDestroy, so readers must handle null.
     */
    public static List<LastAttemptedLiveTest> noteItemList;
    private LastAttemptedTestListAdapter adapter;
    private String currNextUrl;



    public LastAttemptedLiveTestListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_last_attempted_live_test_list, container, false);
        // Binding must come before initData, because every @BindView field is null until this
        // call.
        ButterKnife.bind(this,view);
        // onAttach has already set context to the same host, so this reassignment keeps it
        // pointing at the activity.
        context = getActivity();
        resources = getResources();
        initData();
        return view;
    }

    private void initData() {
        getActivity().setTitle("Last Attempted Live Tests");
        // Stays true from here until onDestroy writes false.
        App.db().putBoolean("IS_IN_LIVE_TEST_RESULT",true);
        // Offline, the RecyclerView is left unconfigured and no request is sent; the empty layout
        // shows the plug icon and message instead.
        if (Utilities.isConnectionAvailable(context)) {
            emptyView.setVisibility(View.GONE);
            initRecyclerView();
            getLastAttemptedLiveTestList();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
        // Runs on both the online and the offline path.
        recyclerView.setHasFixedSize(true);
        seeProgressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host to be HomeActivity. The graph replaces this fragment
                // in content_frame, and the back stack entry lets Back return here.
                GraphViewFragment graphViewFragment = new GraphViewFragment();
                ((HomeActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_frame, graphViewFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a gap of 14 between rows; this runs once per created view, so decorations do not
        // pile up within one view.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(14));
    }


    private void getLastAttemptedLiveTestList() {
        // The spinner stays visible until onResponse or onFailure hides it.
        progressBar.setVisibility(View.VISIBLE);
        LiveTestAPI liveTestAPI = App.vibrantRetrofit().create(LiveTestAPI.class);
        Call<LastAttemptedLiveTestResponse> call = liveTestAPI.getLastAttemptedLiveTestResults();
        call.enqueue(new Callback<LastAttemptedLiveTestResponse>() {
            @Override
            public void onResponse(Call<LastAttemptedLiveTestResponse> call, Response<LastAttemptedLiveTestResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A 2xx response with a null body falls to the error branch, the same as an HTTP
                // error.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().data.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        empty.setImageDrawable(resources.getDrawable(R.drawable.empty_topics));
                        emptyText.setText("You haven't attempted any of the live tests.");
                    } else {

                        // The static field and the adapter receive the same list object from the
                        // response.
                        noteItemList = response.body().data;
                        adapter = new LastAttemptedTestListAdapter(context, response.body().data);
                        recyclerView.setAdapter(adapter);
                        runAnimation(recyclerView);
                        // The progress button becomes visible only when at least one attempted
                        // test came back.
                        seeProgressBtn.setVisibility(View.VISIBLE);

                    }
                    } else {
                    // The error body is logged first. If reading it throws, the catch also skips
                    // both the logout dialog and the toast. A 401 opens the logging-out dialog,
                    // and any other code shows a toast.
                    try {
                        Log.d("error1",response.errorBody().string());
                            if (response.code() == 401) {
                                ShowDialog dialog = new ShowDialog();
                                dialog.showLoggingOutAlertDialog(getActivity());
                            } else {
                                Toast.makeText(context, "There was problem connecting to network. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {}

                    }
            }

            @Override
            public void onFailure(Call<LastAttemptedLiveTestResponse> call, Throwable t) {
                // On a transport failure the spinner is hidden and the error is logged; the list
                // and the empty layout are left unchanged.
                progressBar.setVisibility(View.GONE);
                Log.d("HomeFailure", t.toString());
            }
        });
    }

    /**
     * Requires an adapter to be set already, as getAdapter() is dereferenced. notifyDataSetChanged
     * forces a fresh layout pass, and scheduleLayoutAnimation makes the fall-down animation play
     * on that pass.
     */
    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on resume and on pause so it survives returning from a screen
        // that changed it.
        getActivity().setTitle("Last Attempted Live Tests");
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setTitle("Last Attempted Live Tests");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list here keeps stale tests from being seen after this screen is
        // gone.
        LastAttemptedLiveTestListFragment.noteItemList = null;
        App.db().putBoolean("IS_IN_LIVE_TEST_RESULT",false);
        Log.d("nancy", "onDestroy: ");
    }
}
