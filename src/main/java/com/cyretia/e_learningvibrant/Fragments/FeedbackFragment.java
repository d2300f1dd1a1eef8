/*
 * Collects free-text feedback and posts it to the server with a fixed rating and the logged-in
 * user's id. A tap on send validates the text and checks connectivity, then enqueues a Retrofit
 * call while a progress bar shows; both the response and failure paths hide the bar. On success
 * the field is cleared and, if the fragment is still attached, a thank-you dialog appears. A 401
 * shows the logging-out dialog instead.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.API.HomeAPI;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.Feedback;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends Fragment {
    private Context context;
    private int userId;
    @BindView(R.id.sendBtn)
    FancyButton sendBtn;
    @BindView(R.id.feedback)
    EditText feedbackTest;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle("Send us your Feedback");
        context = getActivity();
        initData();
        return view;
    }

    private void initData() {
        // userId is loaded before any tap is possible, because sendFeedback attaches it to every
        // request.
        userId = App.db().getObject("USER_LOGIN", User.class).id;
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });
    }

    private void checkValidation() {
        Boolean isEmpty = false;
        String feedbackText = feedbackTest.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected. For example, "   " shows the error
        // and nothing is sent.
        if (feedbackText.isEmpty()) {
            isEmpty = true;
            feedbackTest.setError("Your feedback is empty");
        } else {
            feedbackTest.setError(null);
        }
        if (!isEmpty) {
            if (Utilities.isConnectionAvailable(context)) {
                sendFeedback(feedbackText);
            } else {
                Toast.makeText(context, "No internet connection. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendFeedback(String feedbackText) {
        // Stays visible for the whole request; both callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        Feedback feedback = new Feedback();
        feedback.content = feedbackText;
        // The rating is always 5, since the screen offers no way to choose one.
        feedback.rating = 5;
        feedback.user = userId;
        HomeAPI homeAPI = App.vibrantRetrofit().create(HomeAPI.class);
        Call<Feedback> call = homeAPI.postFeedback(feedback);
        call.enqueue(new Callback<Feedback>() {
            @Override
            public void onResponse(Call<Feedback> call, Response<Feedback> response) {
                // Hidden before the outcome is checked, so it disappears for success and error
                // codes alike.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Cleared only on success, so a failed send keeps the user's text for another
                    // try.
                    feedbackTest.setText("");
                    Log.d("banana", "onResponse: " + isAdded());
                    // The dialog needs an attached fragment for its context and resources. isAdded
                    // skips it when the user has already left the screen.
                    if (isAdded()) {
                        showSuccessDialog();
                    }
                } else {
                    try {
                        // Only 401 is acted on. Any other error code ends with just the progress
                        // bar hidden.
                        if (response.code() == 401) {
                            ShowDialog showDialog = new ShowDialog();
                            showDialog.showLoggingOutAlertDialog(getActivity());
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Feedback> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showSuccessDialog() {
        // getResources needs the fragment to be attached, which the isAdded check before this call
        // provides.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("Thank you for your feedback!")
                .contentColor(getResources().getColor(R.color.colorPrimaryDark))
                .canceledOnTouchOutside(true)
                .positiveText("Dismiss").show();
        // The positive button's click listener is set explicitly so that a tap dismisses the
        // dialog.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached context, which sendFeedback and the dialog use after onCreateView.
        this.context = context;
    }
}
