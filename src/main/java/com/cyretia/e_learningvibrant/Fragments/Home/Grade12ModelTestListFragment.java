/*
 * Fetches a list of Grade12 items from HomeAPI and shows it in a RecyclerView. When the device is
 * offline or the list comes back empty, it shows an image-and-text placeholder instead.
 * onCreateView binds the views and stores the context and resources, then initData either
 * configures the list and starts the request, or shows the offline placeholder. The request's
 * callback later does one of three things: installs an adapter and plays the fall-down animation,
 * shows the empty placeholder, or handles the error (a logout dialog on 401, a toast otherwise).
 */
package com.cyretia.e_learningvibrant.Fragments.Home;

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

import com.cyretia.e_learningvibrant.API.HomeAPI;
import com.cyretia.e_learningvibrant.Adapters.HomePage.Grade12ModelQuestionsAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Listeners.EndlessRecyclerViewScrollListener;
import com.cyretia.e_learningvibrant.Models.Grade12;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Grade12ModelTestListFragment extends Fragment {
    private Context context;
    private Resources resources;
    /**
     * ButterKnife fills these package-private fields in bind, because the binding class assigns
     * them directly rather than through setters.
     */
    @BindView(R.id.avi) AVLoadingIndicatorView progressBar;
    @BindView(R.id.emtpyTextview) TextView emptyText;
    @BindView(R.id.emptyTextLayout) View emptyView;
    @BindView(R.id.empty_img) ImageView empty;
    @BindView(R.id.noteRV) RecyclerView recyclerView;
    private Grade12ModelQuestionsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<Grade12> questionsList;
    private int note_lecture_id;
    private String currNextUrl;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_last_attempted_live_test_list, container, false);
        // Binding has to come before initData, which reads the bound views; reversing the order
        // would hit null fields.
        ButterKnife.bind(this,view);
        resources = getResources();
        context = getActivity();
        initData();
        return view;
    }



    private void initData(){
        getActivity().setTitle("Model Questions");

        // Connectivity is checked once per view creation; when offline, no layout manager or
        // request is set up until the view is built again.
        if(Utilities.isConnectionAvailable(getActivity())){
            emptyView.setVisibility(View.GONE);
            initRecyclerView();
            getModelQuestions();

        } else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }

        recyclerView.setHasFixedSize(true);
    }

    private void initRecyclerView(){
        recyclerView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(14));
    }

    private void getModelQuestions() {
        // The indicator is shown before the request and hidden first in both onResponse and
        // onFailure.
        progressBar.setVisibility(View.VISIBLE);
        Call<List<Grade12>> call = App.vibrantRetrofit().create(HomeAPI.class).getQuestions();

        // On Android, Retrofit's enqueue runs the request off the main thread and calls back on
        // the main thread, so the callbacks can touch views directly.
        call.enqueue(new Callback<List<Grade12>>() {
            @Override
            public void onResponse(Call<List<Grade12>> call, Response<List<Grade12>> response) {
                progressBar.setVisibility(View.GONE);
                // A successful response with a null body also goes to the else branch below.
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        empty.setImageDrawable(resources.getDrawable(R.drawable.empty_topics));
                        emptyText.setText("Questions will be added soon");
                    } else {
                        questionsList = response.body();
                        adapter = new Grade12ModelQuestionsAdapter(context, response.body());
                        recyclerView.setAdapter(adapter);
                        // The adapter must be set before this call, because runAnimation calls
                        // getAdapter().notifyDataSetChanged().
                        runAnimation(recyclerView);
                    }


                } else {
                    try {
                        // If reading the error body or anything after it throws, the empty catch
                        // swallows it, and neither the dialog nor the toast appears.
                        Log.d("error1", response.errorBody().string());
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        } else {
                            Toast.makeText(context, "There was problem connecting to network. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<List<Grade12>> call, Throwable t) {
                // A network failure only hides the indicator; the list and placeholder keep their
                // current state.
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Loads the fall-down layout animation and attaches it, rebinds all items with
     * notifyDataSetChanged, then schedules the animation for the next layout pass.
     */
    private void runAnimation(RecyclerView mRecyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mRecyclerView.getContext(), R.anim.layout_fall_down);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setTitle("Model Questions");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so context is set early; onCreateView later reassigns
        // it to the activity.
        this.context = context;
    }
}
