/*
 * Login screen that sends the entered username and password to LoginAPI. On success it saves the
 * returned user through storeUser, then opens HomeActivity and finishes LoginActivity. Three
 * separate controls open SignUpFragment, and the forgot-password text opens WebViewFragment on a
 * reset address chosen by initFlavors from App.isGuideBook. Every navigation casts the context to
 * LoginActivity, so this fragment only works inside that activity.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.API.LoginAPI;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.valdesekamdem.library.mdtoast.MDToast;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginFragment extends Fragment {


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.btn_login)
    FancyButton btnLogin;
    @BindView(R.id.fabSignUp)
    FloatingActionButton signUpFab;
    @BindView(R.id.txtSignUp)
    TextView txtSignUp;
    @BindView(R.id.btn_register)
    FancyButton btnRegister;
    @BindView(R.id.forgot_password_tv)
    TextView forgotPasswordTV;
    private Context context;
    /**
     * Empty until initFlavors fills it; the forgot-password listener reads it at click time.
     */
    private String forgetPasswordUrlLink = "";

    public LoginFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this,view);
        context = getActivity();
        // initFlavors fills the reset address that the forgot-password listener set up in init
        // will use.
        initFlavors();
        init();
        return view;
    }

    private void initFlavors() {
        if (App.isGuideBook) {
            // The guide-book flavor gets one reset address, and every other build gets the other.
            forgetPasswordUrlLink = "https://api.ebook-portal.example/password-reset/recover/";
        } else {
            forgetPasswordUrlLink = "https://learning-portal.example/password-reset/recover/";
        }
    }

    private void init() {

        // Keeps the soft keyboard hidden when the login screen first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the username is trimmed, so " alice " is sent as "alice" while spaces
                // inside or around a password are kept.
                String user = username.getText().toString().trim();
                String pass = password.getText().toString();

                try {
                    // Both fields must be non-empty before any request is made; otherwise only a
                    // warning toast appears.
                    if (!user.isEmpty() && !pass.isEmpty()) {
                        if ("live".equals("staging")) {
                            showDialogToChooseAPIENDPOINT(user, pass);
                        } else {
                            login(user,pass);
                        }
                    } else {
                        MDToast.makeText(context, "Please enter both username and password!", Toast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                    }
                } catch (Exception e) {}
            }

        });

        // The text link, the floating button and the register button all do the same thing:
        // replace this screen with SignUpFragment in login_container, with a back stack entry so
        // Back returns to login.
        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.login_container, new SignUpFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        signUpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.login_container, new SignUpFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });;
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.login_container, new SignUpFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        forgotPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("hello","onClick: " + forgetPasswordUrlLink);
                // The reset address is passed to the web view through its factory, and the back
                // stack entry lets Back return to the login form.
                WebViewFragment webViewFragment = WebViewFragment.newInstance(forgetPasswordUrlLink);
                ((LoginActivity)context).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.login_container, webViewFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
    private void login(String username, String password) {

        Retrofit retrofit = App.vibrantRetrofit();

        LoginAPI loginAPI = retrofit.create(LoginAPI.class);
        // The request is sent asynchronously, and the callbacks below run on completion.
        Call<User> call = loginAPI.userLogin(username, password);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Success needs both a 2xx status and a non-null body; anything else is treated as
                // a failed login.
                if (response.isSuccessful() && response.body() != null) {
                    storeUser(response.body());
                    gotoHomeActivity();
                } else {
                    try {
                        Log.d("nonce","onResponse: " + response.errorBody().string());
                        // 400 is reported as wrong credentials and every other code as a generic
                        // error. Because the error body is read first, an exception there skips
                        // the toast.
                        if(response.code() == 400) {
                            MDToast.makeText(context,"Incorrect username or password!", Toast.LENGTH_SHORT,MDToast.TYPE_WARNING).show();

                        } else {
                            MDToast.makeText(context,"There was something wrong with your login. Please try again!", Toast.LENGTH_SHORT,MDToast.TYPE_WARNING).show();

                        } } catch (Exception e) {
                    } }

                } @Override public void onFailure(Call<User> call, Throwable t) {
                Log.d("nonce", "onFailure: " + t);
                // Errors while showing the toast are ignored, so a failed toast cannot crash the
                // callback.
                try {
                    MDToast.makeText(context, "There was something wrong with your login. Please try again later!", Toast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                } catch (Exception e) {}
            }

        });
    }

    /**
     * Every value is stored before HomeActivity opens, so the next screen can read the user, id,
     * token and flags. SignUpFragment stores a new account the same way.
     */
    static void storeUser(User user) {
        // Flags are written alongside the user object and its id and token. LeaderBoardFragment,
        // for example, reads USER_LOGIN only after checking USER_LOGGED_IN.
        App.db().putBoolean("USER_LOGIN_ATTEMPT", true);
        App.db().putObject("USER_LOGIN",user);
        App.db().putInt("USER_ID", user.id);
        App.db().putString("USER_TOKEN", user.token);
        App.db().putBoolean("USER_LOGGED_IN",true);
        App.db().putBoolean("IS_FIRST_TIME",false);
        // Updates the in-memory copy in LoginActivity as well, so it agrees with the stored
        // IS_FIRST_TIME without a reload.
        LoginActivity.isFirstTime = false;
        App.db().putBoolean("IS_VIBRANT_STUDENT",user.is_vibrant_student);
    }

    /**
     * Offers two servers. Each button stores its choice under SERVER, sets App.BASE_URL, and then
     * calls login with the same credentials.
     */
    private void showDialogToChooseAPIENDPOINT(final String uname, final String pw) {
        new MaterialDialog.Builder(context)
                .title("Select your server")
                .positiveColor(R.color.colorPrimary)
                .positiveText("Live Server")
                .negativeColor(R.color.red)
                .negativeText("Test Server")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        App.db().putString("SERVER", "LIVE_SERVER");
                        App.BASE_URL = "https://learning-portal.example/api/";
                        login(uname, pw);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        App.db().putString("SERVER", "TEST_SERVER");
                        App.BASE_URL = "https://test.learning-portal.example/api/";
                        login(uname, pw);
                    }
                }).show();

    }

    /**
     * The success toast is guarded on its own, so a toast error still lets navigation happen.
     * Finishing LoginActivity after starting HomeActivity means Back does not return to the login
     * form.
     */
    private void gotoHomeActivity() {
        try {
            MDToast.makeText(context, "Successfully logged in!", Toast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
        } catch (Exception e) {}
        context.startActivity(new Intent(context, HomeActivity.class));
        ((LoginActivity)context).finish();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host from onAttach so the casts and toasts above use the attached activity.
        this.context = context;
    }
}
