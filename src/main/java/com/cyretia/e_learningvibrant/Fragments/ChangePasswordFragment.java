/*
 * Lets the logged-in user change their password. A button tap validates three text fields, checks
 * connectivity, and sends the old and new passwords through a Retrofit call. Validation copies the
 * trimmed input into the password fields that changePassword later reads, so it must run first.
 * While a request is in flight the update button stays disabled: error responses and failures
 * re-enable it, and success swaps the activity's content for the home screen.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.ChangePasswordAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {
    private Context context;
    private int userId;
    /**
     * Trimmed field values, refreshed on each validation and read by changePassword.
     */
    private String oldPassword = "", newPassword = "", reEnterNewPassword = "";
    @BindView(R.id.oldPassword)
    EditText etOldPassword;
    @BindView(R.id.newPassword)
    EditText etNewPassword;
    @BindView(R.id.reEnterNewPassword)
    EditText etReEnterNewPassword;
    @BindView(R.id.updateBtn)
    FancyButton updateBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_change_password, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle("Change Password");
        context = getActivity();
        initData();
        return view;
    }

    private void initData() {
        userId = App.db().getObject("USER_LOGIN", User.class).id;
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidation();
            }
        });
    }

    private void checkValidation() {
        // Each flag marks one failing field. All three checks always run, so every bad field shows
        // its error at once rather than only the first.
        Boolean isEmptyoldPassword = false, isEmptyNewPassword = false, isEmptyTwo = false;
        oldPassword = etOldPassword.getText().toString().trim();
        newPassword = etNewPassword.getText().toString().trim();
        reEnterNewPassword = etReEnterNewPassword.getText().toString().trim();
        if (oldPassword.isEmpty()) {
            isEmptyoldPassword = true;
            etOldPassword.setError("Fields can't be empty");
        } else {
            etOldPassword.setError(null);
        }
        if (newPassword.isEmpty()) {
            isEmptyNewPassword = true;
            etNewPassword.setError("Fields can't be empty");
        } else if (newPassword.length() < 8) {
            isEmptyNewPassword = true;
            etNewPassword.setError("Password should be of at least 8 characters");
        } else {
            etNewPassword.setError(null);
        }
        if (reEnterNewPassword.isEmpty()) {
            isEmptyTwo = true;
            etReEnterNewPassword.setError("Fields can't be empty");
        } else {
            etReEnterNewPassword.setError(null);
        }

        if (!isEmptyoldPassword && !isEmptyNewPassword && !isEmptyTwo) {
            // The match check runs only once all three fields pass. A mismatch such as "abcdefgh"
            // against "abcdefgi" marks only the re-entry field.
            if (newPassword.equals(reEnterNewPassword)) {
                if (Utilities.isConnectionAvailable(context)) {
                    // Disabling the button stops a second tap from sending a duplicate request.
                    // The error and failure callbacks re-enable it; on success the fragment is
                    // replaced instead.
                    updateBtn.setEnabled(false);
                    Toast.makeText(context, "Please wait!", Toast.LENGTH_SHORT).show();
                    changePassword();
                } else {
                    Toast.makeText(context, "No internet connection. Please try again later!", Toast.LENGTH_SHORT).show();
                }
            } else {
                etReEnterNewPassword.setError("Passwords doesn't match!");
            }
        }
    }

    private void changePassword() {
        Log.d("banana", "changePassword");
        ChangePasswordAPI changePasswordAPI = App.vibrantRetrofit().create(ChangePasswordAPI.class);
        // newPassword fills both the second and third arguments, so the confirmation sent is the
        // already-matched new value.
        Call<ResponseBody> call = changePasswordAPI.changePassword(oldPassword, newPassword, newPassword);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The fragment transaction in showSuccessDialog runs only while this fragment
                    // is still added. If the user left before the response arrived, it is skipped.
                    if (isAdded()) {
                        showSuccessDialog();
                    }
                } else {
                    try {
                        // The button is re-enabled for any error code. A 401 then shows the
                        // logging-out dialog, a 400 marks the old password as invalid, and any
                        // other code does nothing more.
                        updateBtn.setEnabled(true);
                        if (response.code() == 401) {
                            ShowDialog showDialog = new ShowDialog();
                            showDialog.showLoggingOutAlertDialog(getActivity());
                        } else if (response.code() == 400) {
                            etOldPassword.setError("Invalid Password!");
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or conversion failure only the button is re-enabled; no message is
                // shown.
                updateBtn.setEnabled(true);
            }
        });
    }

    /**
     * Casts context to HomeActivity, so this fragment must be hosted by that activity. Whatever
     * occupies content_frame is replaced with a new HomeFragment.
     */
    private void showSuccessDialog() {
        ((HomeActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
                new HomeFragment()).commit();
        Toast.makeText(context, "Your password has been changed successfully!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached context, which is available before onCreateView runs.
        this.context = context;
    }
}
