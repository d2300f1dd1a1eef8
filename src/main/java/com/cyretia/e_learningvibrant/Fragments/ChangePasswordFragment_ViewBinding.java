/*
 * Fills ChangePasswordFragment's four annotated view fields from an inflated layout and nulls them
 * on unbind. The fragment reaches this class through ButterKnife.bind, so the fields are set
 * before its initData runs.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    private ChangePasswordFragment target;

    @UiThread
    public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
        this.target = target;

        // The layout id and the field name differ here (oldPassword and etOldPassword). The quoted
        // string names the field in the error thrown when the view is absent or of another type.
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'etNewPassword'", EditText.class);
        target.etReEnterNewPassword = Utils.findRequiredViewAsType(source, R.id.reEnterNewPassword, "field 'etReEnterNewPassword'", EditText.class);
        target.updateBtn = Utils.findRequiredViewAsType(source, R.id.updateBtn, "field 'updateBtn'", FancyButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // Rejects a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field nulled here was set by the constructor, so the two lists must stay in step.
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etReEnterNewPassword = null;
        target.updateBtn = null;
    }
}
