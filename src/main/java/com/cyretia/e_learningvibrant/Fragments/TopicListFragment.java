/*
 * Shows one topic's subjects. onCreateView sets the title from TOPIC_TITLE and, if a network is
 * available, requests the subjects for TOPIC_ID; otherwise it shows the offline empty state. The
 * reply callback hides the spinner and then shows one of three things: the empty-topics state, an
 * expandable list, or, for HTTP 401, the session-expired dialog. The caller must set arguments
 * carrying both keys before the fragment is created.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.TopicAPI;
import com.cyretia.e_learningvibrant.Adapters.ExpandableTopicListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.Subject;
import com.cyretia.e_learningvibrant.Models.SubjectExpandable;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subjects of a home-feed topic (TOPIC_ID) as expandable groups with their topics as
 * children. The list is fetched again whenever the view is created, so a reset shows at once.
 */
public class TopicListFragment extends Fragment {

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
    /**
     * The hosting activity, captured in onCreateView and used by the network callbacks.
     */
    private Context context;

    public TopicListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        ButterKnife.bind(this, view);
        context = getActivity();
        getActivity().setTitle(getArguments().getString("TOPIC_TITLE"));
        // The connectivity check comes before any request, so nothing is sent while offline.
        if (Utilities.isConnectionAvailable(context)) {
            // The empty view is hidden first so that an earlier empty state doesn't stay on screen
            // while loading.
            emptyView.setVisibility(View.GONE);
            getTopics(getArguments().getInt("TOPIC_ID"));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
        return view;
    }

    private void getTopics(int topicId) {
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        App.vibrantRetrofit().create(TopicAPI.class).getTopics(topicId).enqueue(new Callback<List<Subject>>() {
            @Override
            public void onResponse(Call<List<Subject>> call, Response<List<Subject>> response) {
                progressBar.setVisibility(View.GONE);
                // A 2xx reply with a null body, or an error other than 401, only hides the spinner
                // and leaves the list blank.
                if (response.isSuccessful() && response.body() != null) {
                    // An empty list shows its own image and message instead of an empty
                    // RecyclerView.
                    if (response.body().isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        empty.setImageDrawable(getResources().getDrawable(R.drawable.empty_topics));
                        emptyText.setText("Questions will be added soon!");
                        return;
                    }
                    List<SubjectExpandable> subjects = new ArrayList<>();
                    for (Subject subject : response.body()) {
                        // Each Subject is copied into a SubjectExpandable built from its id, title
                        // and children. Status and is_accessible are set afterwards because the
                        // constructor doesn't take them.
                        SubjectExpandable subjectExpandable = new SubjectExpandable(subject.id, subject.subject, subject.children);
                        subjectExpandable.status = subject.status;
                        subjectExpandable.is_accessible = subject.is_accessible;
                        subjects.add(subjectExpandable);
                    }
                    // The layout manager is attached only once data has arrived, together with the
                    // adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // The groups and the adapter's subject list are the same list.
                    recyclerView.setAdapter(new ExpandableTopicListAdapter(context, subjects, subjects));
                } else if (response.code() == 401) {
                    // A 401 means the session is no longer accepted; the dialog's button logs the
                    // user out.
                    new ShowDialog().showLoggingOutAlertDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Call<List<Subject>> call, Throwable t) {
                // On a network failure the empty view stays hidden, as it was set before the
                // request, so the screen stays blank.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
