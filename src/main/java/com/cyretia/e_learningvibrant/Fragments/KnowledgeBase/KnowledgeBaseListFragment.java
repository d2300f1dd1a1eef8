/*
 * Fetches a list of NoteItem objects from KnowledgeBaseAPI and shows it in a RecyclerView, or
 * shows an image-and-text placeholder when offline or when the list is empty. newInstance packs an
 * int into the fragment arguments, and onCreate reads it back into note_lecture_id before
 * onCreateView runs. onCreateView binds the views, then initData either configures the list and
 * starts the request, or shows the offline placeholder. The asynchronous callback then installs an
 * adapter and animates it, or shows the empty placeholder.
 */
package com.cyretia.e_learningvibrant.Fragments.KnowledgeBase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.KnowledgeBaseAPI;
import com.cyretia.e_learningvibrant.Adapters.KnowledgeBase.KnowledgeBaseItemsAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Listeners.EndlessRecyclerViewScrollListener;
import com.cyretia.e_learningvibrant.Models.NoteItem;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KnowledgeBaseListFragment extends Fragment {
    private Context context;
    private Resources resources;
    /**
     * These package-private fields are assigned by KnowledgeBaseListFragment_ViewBinding when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.avi) AVLoadingIndicatorView progressBar;
    @BindView(R.id.emtpyTextview) TextView emptyText;
    @BindView(R.id.emptyTextLayout) View emptyView;
    @BindView(R.id.empty_img) ImageView empty;
    @BindView(R.id.noteRV) RecyclerView recyclerView;
    private KnowledgeBaseItemsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<NoteItem> noteItemList;
    private int note_lecture_id;
    private String currNextUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        // Binding must precede initData, since initData uses emptyView, empty, emptyText and
        // recyclerView.
        ButterKnife.bind(this,view);
        context = getActivity();
        resources = getResources();
        initData();
        return view;
    }


    /**
     * The value goes into the arguments Bundle under "LECTURE_NOTE_ID", which the framework keeps
     * when it recreates the fragment.
     */
    public static KnowledgeBaseListFragment newInstance(int param1) {
        KnowledgeBaseListFragment fragment = new KnowledgeBaseListFragment();
        Bundle args = new Bundle();
        args.putInt("LECTURE_NOTE_ID", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with the plain constructor there are no arguments, and
        // note_lecture_id stays 0.
        if (getArguments() != null) {
            note_lecture_id = getArguments().getInt("LECTURE_NOTE_ID");

        }
    }

    private void initData(){
        getActivity().setTitle("Knowledge Base");

        // Offline, the request is never started and the list gets no layout manager; the
        // placeholder stays until the view is recreated.
        if(Utilities.isConnectionAvailable(getActivity())){
            emptyView.setVisibility(View.GONE);
            initRecyclerView();
            getKnowledgeBaseListFromAPI();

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

    private void getKnowledgeBaseListFromAPI() {
        // Unlike the request in onCreateView's sibling screens, this one shows no progress
        // indicator while it runs.
        Call<List<NoteItem>> call = App.vibrantRetrofit().create(KnowledgeBaseAPI.class).getKnowledgeBaseList();

        call.enqueue(new Callback<List<NoteItem>>() {
            @Override
            public void onResponse(Call<List<NoteItem>> call, Response<List<NoteItem>> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    // Returning here leaves the screen unchanged: no placeholder, no list and no
                    // message.
                    return;
                }

                // An empty list hides the RecyclerView and swaps the placeholder to the "empty
                // topics" image and text.
                if(response.body().isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    empty.setImageDrawable(resources.getDrawable(R.drawable.empty_topics));
                    emptyText.setText("Items will be added soon!");
                } else {
                    noteItemList = response.body();
                    adapter = new KnowledgeBaseItemsAdapter(context,response.body());
                    recyclerView.setAdapter(adapter);
                    // runAnimation relies on the adapter just set, because it calls
                    // getAdapter().notifyDataSetChanged().
                    runAnimation(recyclerView);
                }

            }

            // On a network failure nothing on screen changes.
            @Override
            public void onFailure(Call<List<NoteItem>> call, Throwable t) {
            }
        });

    }


    /**
     * Attaches the fall-down layout animation, forces every item to rebind, then schedules the
     * animation so the rebound items play it on the next layout.
     */
    private void runAnimation(RecyclerView mRecyclerView) {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mRecyclerView.getContext(), R.anim.layout_fall_down);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, which later replaces this value with getActivity().
        this.context = context;
    }
}
