/*
 * Progress report screen that greets the logged-in user by first name and lists their progress
 * entries fetched from the server. onCreateView binds the views and calls init. init fills the
 * greeting and title, then either starts getProgressFromAPi or shows the offline layout. The
 * request's callback fills the list, shows an empty message, or opens the logging-out dialog on
 * 401.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.ProgressAPI;
import com.cyretia.e_learningvibrant.Adapters.ProgressListAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.Progress;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeaderBoardFragment extends Fragment {


    @BindView(R.id.topic_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.emptyTextLayout)
    View emptyView;
    @BindView(R.id.empty_img)
    ImageView empty;
    private Context context;

    /**
     * Starts as an empty list and is replaced by the response body when that body has entries.
     */
    private List<Progress> progressList = new ArrayList<>();
    private User user;

    public LeaderBoardFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_leader_board, container, false);
        ButterKnife.bind(this,view);
        context = getActivity();
        init();
        return view;
    }

    private void init() {
        topLayout.setVisibility(View.VISIBLE);
        // The stored user is read only when the logged-in flag is set; otherwise the name view
        // keeps whatever the layout gives it.
        if (App.db().getBoolean("USER_LOGGED_IN")) {
            user = App.db().getObject("USER_LOGIN", User.class);
            name.setText("Hi! " + user.first_name);
        }
        getActivity().setTitle("Progress Report");
        // Adds an 8-unit gap between rows. init runs once per created view, so only one decoration
        // is added per view.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(8));
        if (Utilities.isConnectionAvailable(context)) {
            emptyView.setVisibility(View.GONE);
            getProgressFromAPi();
        } else {
            // Offline, the header and the list are hidden together, so only the plug icon and
            // message remain.
            topLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
    }

    private void getProgressFromAPi() {
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = App.vibrantRetrofit();
        ProgressAPI progressAPI = retrofit.create(ProgressAPI.class);
        Call<List<Progress>> call = progressAPI.getProgressesList();
        call.enqueue(new Callback<List<Progress>>() {
            @Override
            public void onResponse(Call<List<Progress>> call, Response<List<Progress>> response) {
                progressBar.setVisibility(View.GONE);
                // Any exception raised while handling the response is caught and ignored, which
                // leaves the screen as it is with the spinner already hidden.
                try {
                    if (response.isSuccessful()) {
                        // An empty list hides the greeting header and shows the sad-face message;
                        // the RecyclerView gets no adapter in that case.
                        if (response.body().isEmpty()) {
                            topLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            empty.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sad_face));
                            emptyText.setText("You have no progress yet. Please try some of the tests!");
                        } else {
                            progressList = response.body();
                            // The layout manager is attached only here, just before the adapter,
                            // so it is set only when there is data to lay out.
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(new ProgressListAdapter(progressList, context));
                        }
                    } else {
                        // Only 401 gets a reaction, the logging-out dialog. Other HTTP errors show
                        // nothing beyond the hidden spinner.
                        if (response.code() == 401) {
                            ShowDialog dialog = new ShowDialog();
                            dialog.showLoggingOutAlertDialog(getActivity());
                        }
                    }
                } catch (Exception e) {}

            }

            @Override
            public void onFailure(Call<List<Progress>> call, Throwable t) {
                // A transport failure only logs and hides the spinner; no message or empty layout
                // is shown.
                Log.d("HomeFailure",t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes context from the attaching host so it is set before onCreateView runs.
        this.context = context;
    }
}
