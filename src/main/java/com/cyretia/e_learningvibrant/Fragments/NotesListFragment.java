/*
 * Lists the notes of one lecture with endless scrolling. newInstance stores the lecture id in the
 * arguments, and onCreate reads it back. When the device is online, initData sets up the
 * RecyclerView and fetches the first page through Retrofit's NoteAPI. That page's list becomes
 * both noteItemList and the adapter's data, and its next URL is kept in currNextUrl. On scrolling,
 * the listener calls fetchMore, which GETs currNextUrl with OkHttp and appends the results on the
 * UI thread. Each page advances currNextUrl until no next URL comes back.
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

import com.google.gson.Gson;
import com.cyretia.e_learningvibrant.API.NoteAPI;
import com.cyretia.e_learningvibrant.Adapters.NoteItemsAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Listeners.EndlessRecyclerViewScrollListener;
import com.cyretia.e_learningvibrant.Models.NoteItem;
import com.cyretia.e_learningvibrant.Models.NotesResponse;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NotesListFragment extends Fragment{

    private  int note_lecture_id;
    @BindView(R.id.noteRV)
    RecyclerView recyclerView;
    private NoteItemsAdapter adapter;
     @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;
     @BindView(R.id.emptyTextLayout)
    View emptyView;
     @BindView(R.id.emtpyTextview)
    TextView emptyText;
     @BindView(R.id.empty_img)
    ImageView empty;
     private Context context;
     private Resources resources;
     private LinearLayoutManager layoutManager;
     private EndlessRecyclerViewScrollListener scrollListener;
     /**
      * Null before a non-empty first page loads and after the last page; while it is null, no
      * further pages are fetched.
      */
     private String currNextUrl;
     /**
      * The same list object passed to the NoteItemsAdapter constructor; fetchMore appends to it in
      * place and then notifies the adapter of the inserted range.
      */
     private List<NoteItem> noteItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        ButterKnife.bind(this,view);
        context = getActivity();
        resources = getResources();
        initData();
        return view;
    }

    /**
     * The lecture id travels in the arguments Bundle, so it is restored with the fragment when the
     * fragment is recreated.
     */
    public static NotesListFragment newInstance(int lecture_id) {
        NotesListFragment fragment = new NotesListFragment();
        Bundle args = new Bundle();
        args.putInt("LECTURE_NOTE_ID", lecture_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            note_lecture_id = getArguments().getInt("LECTURE_NOTE_ID");
        }
    }

    private void initData() {

        getActivity().setTitle("Notes");

        // When offline, neither the layout manager nor the adapter is created, and only the empty
        // layout with the plug image is shown.
        if (Utilities.isConnectionAvailable(getActivity())){
            emptyView.setVisibility(View.GONE);
            initRecyclerView();
            getNotesFromAPI();
        }else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
        recyclerView.setHasFixedSize(true);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // currNextUrl is assigned only in the branch that also assigns noteItemList, so
                // checking it first keeps size() from running on a still-null list.
                if (currNextUrl != null && noteItemList.size() > 0){
                    fetchMore();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    private void fetchMore() {

        // Later pages bypass Retrofit, so the Authorization header is built here by hand as "Token
        // " followed by the stored USER_TOKEN.
        final OkHttpClient client = new OkHttpClient();
        String token = "Token " + App.db().getString("USER_TOKEN");
        Request request = new Request.Builder()
                .url(currNextUrl)
                .header("Authorization", token)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null){
                    Gson gson  = new Gson();
                    final NotesResponse notesResponse = gson.fromJson(response.body().string(),NotesResponse.class);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int oldSize = noteItemList.size();
                            noteItemList.addAll(notesResponse.results);
                            currNextUrl = notesResponse.next;
                            try {
                                // The inserted range starts at the old size: with 10 items shown
                                // and a page of 10 results, positions 10 to 19 are reported as
                                // inserted.
                                adapter.notifyItemRangeInserted(oldSize,notesResponse.results.size());
                            }catch (Exception e){
                            }
                        }
                    });

                }else {
                    Log.d("nonce", "here: "+response.networkResponse());
                    // Closing releases the connection on this path; the success path releases it
                    // by reading the body with string().
                    response.close();
                }
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        VerticalSpaceItemDecoration itemDecoration = new VerticalSpaceItemDecoration(14);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Requests the first page. An empty result hides the list and shows the "added soon" layout,
     * leaving currNextUrl null so scrolling never triggers fetchMore. On failure, isAdded guards
     * the toast, so nothing is shown once the fragment has left its activity.
     */
    private void getNotesFromAPI() {
        App.vibrantRetrofit()
                .create(NoteAPI.class)
                .getLectureNotesByID(note_lecture_id)
                .enqueue(new retrofit2.Callback<NotesResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<NotesResponse> call, retrofit2.Response<NotesResponse> response) {
                        if (response.isSuccessful() && response.body()!=null){
                            if (response.body().results.isEmpty()){
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                empty.setImageDrawable(resources.getDrawable(R.drawable.empty_topics));
                                emptyText.setText("Notes will be added soon!");
                            }else {
                                currNextUrl = response.body().next;
                                noteItemList = response.body().results;
                                adapter = new NoteItemsAdapter(context,response.body().results);
                                recyclerView.setAdapter(adapter);
                                runAnimation(recyclerView);
                            }



                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<NotesResponse> call, Throwable t) {

                        if (isAdded()){
                            Toast.makeText(context, "There was problem connecting to network. Please try again later", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**
     * Sets the fall-down layout animation; notifyDataSetChanged and scheduleLayoutAnimation then
     * re-lay out the items so they play it.
     */
    private void runAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
