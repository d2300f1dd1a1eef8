/*
 * Reads six fields and posts them through LoginAPI.userSignup. On success it stores the returned
 * user and replaces LoginActivity with HomeActivity. onCreateView binds the views, sets context
 * and only then calls init, because the click handlers and network callbacks rely on both. A
 * failed reply shows a warning toast, using the first username error from a 400 body when there is
 * one; a request that gets no reply shows a generic warning.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyretia.e_learningvibrant.API.LoginAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.LoginErrorResponse;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.google.gson.Gson;
import com.valdesekamdem.library.mdtoast.MDToast;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen hosted by LoginActivity. It sends the new account's details; the reply is the
 * user with its token, stored as after a login before HomeActivity opens. It also leads to login.
 */
public class SignUpFragment extends Fragment {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.firstName)
    EditText firstName;
    @BindView(R.id.lastName)
    EditText lastName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.btn_signup)
    FancyButton btnSignUp;
    @BindView(R.id.txtLogin)
    TextView txtLogin;
    /**
     * The hosting activity. The callbacks cast it to LoginActivity, so this fragment works only
     * inside that activity.
     */
    private Context context;

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);
        // Set before init so that the handlers and callbacks have a context to use.
        context = getActivity();
        init();
        return view;
    }

    private void init() {
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False makes LoginActivity show login from now on.
                LoginActivity.isFirstTime = false;
                ((LoginActivity) context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.login_container, new LoginFragment())
                        .commit();
            }
        });
    }

    private void signUp() {
        // Every field is trimmed except the password, so spaces in a password are sent as typed; "
        // bob " in username goes as "bob".
        Call<User> call = App.vibrantRetrofit().create(LoginAPI.class).userSignup(
                username.getText().toString().trim(), password.getText().toString(),
                firstName.getText().toString().trim(), lastName.getText().toString().trim(),
                email.getText().toString().trim(), phone.getText().toString().trim());
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // A 2xx reply with an empty body is not treated as success and falls through to
                // the warning below.
                if (response.isSuccessful() && response.body() != null) {
                    LoginFragment.storeUser(response.body());
                    MDToast.makeText(context, "Successfully signed up!", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                    // Starting HomeActivity and then finishing LoginActivity keeps Back from
                    // returning to the sign-up screen.
                    context.startActivity(new Intent(context, HomeActivity.class));
                    ((LoginActivity) context).finish();
                    return;
                }
                // This default stays for every non-400 code and for a 400 without a username
                // entry.
                String message = "There was something wrong with your sign up. Please try again!";
                // A null error body, or one that can't be read or parsed, also leaves the default
                // message.
                try {
                    // A 400 body names what is wrong with the username.
                    LoginErrorResponse error = new Gson().fromJson(response.errorBody().string(), LoginErrorResponse.class);
                    // Only the first username message is shown: a 400 body whose username array
                    // holds two messages displays just the first.
                    if (response.code() == 400 && error.username != null) {
                        message = error.username.get(0);
                    }
                } catch (Exception e) {}
                MDToast.makeText(context, message, Toast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Reached when no HTTP response arrives at all, so there is no status code or body
                // to check.
                MDToast.makeText(context, "There was something wrong with your sign up. Please try again later!", Toast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
            }
        });
    }
}
