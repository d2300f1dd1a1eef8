/*
 * Connects the login screen's views to the fields of a LoginFragment and later releases them. The
 * constructor finds each view by id under source, checks its type, and stores it in the matching
 * field of target. unbind drops the target and nulls each of those fields.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent under
        // source or the view is not of the given class, so the layout must contain all seven ids.
        target.signUpFab = Utils.findRequiredViewAsType(source, R.id.fabSignUp, "field 'signUpFab'", FloatingActionButton.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", FancyButton.class);
        target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'txtSignUp'", TextView.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", FancyButton.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.forgotPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgot_password_tv, "field 'forgotPasswordTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signUpFab = null;
        target.btnLogin = null;
        target.txtSignUp = null;
        target.btnRegister = null;
        target.username = null;
        target.password = null;
        target.forgotPasswordTV = null;
    }
}
