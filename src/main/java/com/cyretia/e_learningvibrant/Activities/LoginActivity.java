/*
 * Entry screen that routes on stored login state. If the store's USER_LOGGED_IN flag is true, it
 * starts HomeActivity and finishes; otherwise it stops MyService. It then puts SignUpFragment into
 * login_container while the static isFirstTime is true, or LoginFragment once it is false. The
 * fragment transaction runs in both branches, so it is also committed on an activity that is
 * finishing.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.LoginFragment;
import com.cyretia.e_learningvibrant.Fragments.SignUpFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.Service.MyService;

public class LoginActivity extends AppCompatActivity {


    /**
     * Static, so the value lasts across instances for the life of the process and is true again
     * after a restart; being public, any class can change which fragment the next instance shows.
     */
    public static Boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        init();
    }

    private void init() {

        if(isAccountLoggedIn()){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }else{
            stopService(this);
        }

        if(isFirstTime){
            SignUpFragment signUpFragment = new SignUpFragment();
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.login_container,signUpFragment).commit();
        }else{
            LoginFragment loginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.login_container,loginFragment).commit();
        }
    }

    /**
     * Overloads the framework stopService by building the Intent from the given context and
     * calling Activity.stopService on this activity; stopping a service that is not running has no
     * effect.
     */
    public void stopService(Context context){
        stopService(new Intent(context, MyService.class));
    }


    public boolean isAccountLoggedIn(){
        return App.db().getBoolean("USER_LOGGED_IN");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
