/*
 * Lists old-question test sets of one type in a RecyclerView. init reads the test type and screen
 * title from the TEST_TYPE and TEST_TITLE arguments. It then either shows the offline message or
 * calls getTestList, which fetches the sets for that type through the shared Retrofit instance. On
 * success the list goes to OldQuestionTestListAPIAdapter and is revealed with a fall-down layout
 * animation. An empty result and a missing connection both reuse one empty-state view with
 * different image and text.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.OldQuestionAPI;
import com.cyretia.e_learningvibrant.Adapters.OldQuestionTestListAPIAdapter;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Decorations.VerticalSpaceItemDecoration;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.OldQuestionTest;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OldQuestionsTestListFragment extends Fragment {

    @BindView(R.id.topic_list_recycler_view)
    RecyclerView recyclerView;
    private Context context;
    @BindView(R.id.emtpyTextview)
    TextView emptyText;
    @BindView(R.id.emptyTextLayout)
    View emptyView;
    @BindView(R.id.empty_img)
    ImageView empty;
    @BindView(R.id.name)
    TextView name;
    /**
     * Public and static, so each onCreateView replaces it with the newest root view; it has no
     * binding annotation and is found with findViewById.
     */
    public static RelativeLayout rootLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.avi)
    AVLoadingIndicatorView progressBar;

    /**
     * Stays empty when the fragment has no arguments, and that value is then sent as the type in
     * the request.
     */
    private String testType = "";
    /**
     * Replaced by the response body on success; the adapter receives this same list object.
     */
    private List<OldQuestionTest> progressList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_question_list, container, false);
        ButterKnife.bind(this, view);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
        context = getActivity();
        init();
        return view;
    }

    private void init() {
        // Without arguments the type keeps its initial value and the activity title is left
        // unchanged.
        if (getArguments() != null) {
            this.testType = getArguments().getString("TEST_TYPE");
            getActivity().setTitle(getArguments().getString("TEST_TITLE"));
        }


        // Added once per view creation; a second decoration with 10 is added later, after each
        // successful load.
        recyclerView.addItemDecoration(
                new VerticalSpaceItemDecoration(8));
        if (Utilities.isConnectionAvailable(context)) {
            emptyView.setVisibility(View.GONE);
            getTestList();
        } else {
            // Offline, the header row and the list are hidden so only the plug image and message
            // remain.
            topLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_plug));
            emptyText.setText("OOPS, out of Connection");
        }
    }


    private void getTestList() {
        progressBar.setVisibility(View.VISIBLE);
        Retrofit vibrantRetrofit = App.vibrantRetrofit();
        OldQuestionAPI oldQuestionAPI = vibrantRetrofit.create(OldQuestionAPI.class);
        // testType chooses which sets the server returns.
        Call<List<OldQuestionTest>> listCall = oldQuestionAPI.getOldQuestionSetsBasedOnType(testType);
        listCall.enqueue(new Callback<List<OldQuestionTest>>() {
            @Override
            public void onResponse(Call<List<OldQuestionTest>> call, Response<List<OldQuestionTest>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // An empty result hides the header row and shows the sad-face message; the
                        // list keeps its current visibility.
                        if (response.body().isEmpty()) {
                            topLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            empty.setImageDrawable(getResources().getDrawable(R.drawable.ic_sad_face));
                            emptyText.setText("We will add the test questions soon!");
                        } else {
                            progressList = response.body();
                            // The layout manager is attached only on success, before the adapter,
                            // so the RecyclerView can lay out the items it receives.
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));

                            recyclerView.setAdapter(new OldQuestionTestListAPIAdapter(progressList, context));
                            recyclerView.addItemDecoration(
                                    new VerticalSpaceItemDecoration(10));
                            // Must follow setAdapter, because runAnimation notifies the adapter it
                            // obtains from the RecyclerView.
                            runAnimation(recyclerView, 0);
                        }
                    } else {
                        // A 401 status opens the logging-out dialog; other unsuccessful codes only
                        // leave the loader hidden.
                        if (response.code() == 401) {
                            new ShowDialog().showLoggingOutAlertDialog(getActivity());
                        }
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onFailure(Call<List<OldQuestionTest>> call, Throwable t) {
                // A failed call is logged under the HomeFailure tag and the loader is hidden; no
                // empty-state message appears.
                Log.d("HomeFailure", t.toString());
                progressBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Loads the layout_fall_down animation and attaches it to the list. It then notifies the
     * adapter and schedules the animation, so the items play it on the next layout pass.
     */
    private void runAnimation(RecyclerView recyclerView, int Position) {
        int resId = R.anim.layout_fall_down;

        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animation);

        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captures the context on attach, before onCreateView runs.
        this.context = context;
    }
}
