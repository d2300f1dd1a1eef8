/*
 * Fills FeedbackFragment's send button, feedback text field and progress bar from an inflated
 * view, and nulls all three in unbind. Only the two-argument constructor exists, so the caller
 * passes the root view after inflating. Each lookup throws if its id is missing or the view has a
 * different type.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    @UiThread
    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", FancyButton.class);
        // The field named feedbackTest is filled from R.id.feedback.
        target.feedbackTest = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedbackTest'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendBtn = null;
        target.feedbackTest = null;
        target.progressBar = null;
    }
}
