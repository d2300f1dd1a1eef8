/*
 * Copies the sign-up fragment's eight view references out of an inflated layout into its fields,
 * and later clears them. The constructor needs the layout's root view and must run before the
 * fragment reads those fields; unbind() then nulls each field so the fragment stops holding the
 * views. A second unbind() throws.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Holds the sign-up fragment's view references taken from the inflated layout; unbind() releases
 * them again.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; this is how a repeated unbind is detected.
     */
    private SignUpFragment target;

    @UiThread
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts it to the given class; a missing id or
        // wrong type fails here, and the quoted string names the field in that error.
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'btnSignUp'", FancyButton.class);
        target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txtLogin, "field 'txtLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding is spent and any later call hits
        // the exception above.
        this.target = null;

        target.username = null;
        target.password = null;
        target.firstName = null;
        target.lastName = null;
        target.email = null;
        target.phone = null;
        target.btnSignUp = null;
        target.txtLogin = null;
    }
}
