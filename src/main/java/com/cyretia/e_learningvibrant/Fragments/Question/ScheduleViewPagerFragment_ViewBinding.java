/*
 * Connects ScheduleViewPagerFragment to its layout views. The constructor looks up the two buttons
 * and the bottom layout by ID in the given root view and assigns them to the fragment's fields;
 * unbind clears them again.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.R;

public class ScheduleViewPagerFragment_ViewBinding implements Unbinder {
    private ScheduleViewPagerFragment target;

    @UiThread
    public ScheduleViewPagerFragment_ViewBinding(ScheduleViewPagerFragment target, View source) {
        this.target = target;

        target.nextQuestionBtn = Utils.findRequiredViewAsType(source, R.id.next_question_btn, "field 'nextQuestionBtn'", IconTextView.class);
        target.prevQuestionBtn = Utils.findRequiredViewAsType(source, R.id.prev_question_btn, "field 'prevQuestionBtn'", IconTextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleViewPagerFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextQuestionBtn = null;
        target.prevQuestionBtn = null;
        target.bottomLayout = null;
    }
}
