/*
 * Shows lecture notes as swipeable tabs. onCreateView binds the views and calls initData, which
 * either shows an offline message or starts getNotesFromAPI. That method fetches the lecture notes
 * asynchronously through the shared Retrofit instance from App. Its callback builds a
 * NoteViewPagerAdapter with one NotesListFragment page per note, labelled with the note's title,
 * and links it to the TabLayout. The loader is shown before the request and hidden in both
 * callbacks, and the empty-state layout serves both the offline and the no-notes cases with
 * different image and text.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.NoteAPI;
import com.cyretia.e_learningvibrant.Adapters.ViewPager.NoteViewPagerAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.LectureNote;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotesTabFragment extends Fragment {
    /**
     * Holds the host activity: set in onAttach, set again from getActivity() in onCreateView, and
     * passed to the connectivity check.
     */
    private Context context;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.notesViewPager)
    ViewPager viewPager;
    private NoteViewPagerAdapter adapter;
    private int note_lecture_id;
    @BindView(R.id.emptyTextLayout)
    View emptyTextLayout;
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.avi)
    AVLoadingIndicatorView dotLoader;

    public NotesTabFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notes_tab, container, false);
        // Binding must happen before initData, because initData and the request callback use the
        // bound views such as emptyTextLayout and dotLoader.
        ButterKnife.bind(this, view);
        context = getActivity();
        initData();
        return view;
    }

    private void initData() {
        getActivity().setTitle("Notes");
        // The request is started only when a connection is reported; otherwise no call is made and
        // the plug image with the offline text stays on screen.
        if (Utilities.isConnectionAvailable(context)) {
            emptyTextLayout.setVisibility(View.GONE);
            getNotesFromAPI();
        } else {
            emptyTextLayout.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
    }


    private void getNotesFromAPI() {
        // The loader stays visible until onResponse or onFailure hides it.
        dotLoader.setVisibility(View.VISIBLE);
        Retrofit vibrantRetrofit = App.vibrantRetrofit();
        NoteAPI noteAPI = vibrantRetrofit.create(NoteAPI.class);
        Call<List<LectureNote>> listCall = noteAPI.getLectureNotes();

        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on it, so the callbacks below update views directly.
        listCall.enqueue(new Callback<List<LectureNote>>() {
            @Override
            public void onResponse(Call<List<LectureNote>> call, Response<List<LectureNote>> response) {
                dotLoader.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // An empty list shows the empty-topics image and message instead of tabs;
                        // the same branch is taken when the fragment is no longer added to its
                        // activity.
                        if (response.body().isEmpty() || !isAdded()) {
                            emptyTextLayout.setVisibility(View.VISIBLE);
                            empty.setImageDrawable(getResources().getDrawable(R.drawable.empty_topics));
                            emptyText.setText("Notes will be added soon!");
                        } else {
                            tabLayout.setVisibility(View.VISIBLE);
                            // The child fragment manager is used because the page fragments are
                            // nested inside this fragment.
                            adapter = new NoteViewPagerAdapter(getChildFragmentManager());
                            // Each note's id goes to its page fragment and its title becomes the
                            // tab label, in the order the server returned them.
                            for (int i = 0; i < response.body().size(); i++) {
                                adapter.addFragment(NotesListFragment.newInstance(response.body().get(i).id), response.body().get(i).title);
                            }
                            // Keeps every page alive offscreen: with 4 notes the limit is 3, so
                            // all four pages stay in memory; with a single note the limit falls
                            // back to 1.
                            int count;
                            if (adapter.getCount() > 1) {
                                count = adapter.getCount() - 1;
                            } else {
                                count = 1;
                            }
                            viewPager.setOffscreenPageLimit(count);
                            viewPager.setAdapter(adapter);
                            // Runs after setAdapter so the tabs are built from the adapter's pages
                            // and titles.
                            tabLayout.setupWithViewPager(viewPager);

                        }
                    } else {
                        // A 401 status opens the logging-out dialog; any other unsuccessful code
                        // leaves the screen with only the loader hidden.
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<List<LectureNote>> call, Throwable t) {
                // On a network failure only the loader is hidden; no empty-state message is shown.
                dotLoader.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captures the context as soon as the fragment is attached, which is before onCreateView
        // runs.
        this.context = context;
    }

}
