/*
 * Links every bound field of ScheduleTestQuestionFragment to its view in an inflated layout, and
 * clears those links again. ButterKnife.bind(this, view) in the fragment's onCreateView finds this
 * class by name and runs its constructor, which looks up each id in source with
 * Utils.findRequiredViewAsType; the lookup fails with an error naming the field if the view is
 * missing or of another type. unbind sets all of the fields back to null, and only one call is
 * allowed.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.kexanie.library.DialogMathView;
import io.github.kexanie.library.MathView;

public class ScheduleTestQuestionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; it becomes null in unbind, which is how a second
     * unbind is detected.
     */
    private ScheduleTestQuestionFragment target;

    @UiThread
    public ScheduleTestQuestionFragment_ViewBinding(ScheduleTestQuestionFragment target, View source) {
        this.target = target;

        // The question is shown either in this math view or in the questions TextView, depending
        // on should_load_with_html.
        target.mvQuestion = Utils.findRequiredViewAsType(source, R.id.mvQuestion, "field 'mvQuestion'", DialogMathView.class);
        target.questions = Utils.findRequiredViewAsType(source, R.id.question, "field 'questions'", TextView.class);
        target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
        target.questionIndex = Utils.findRequiredViewAsType(source, R.id.questionIndex, "field 'questionIndex'", TextView.class);
        target.totalQuestion = Utils.findRequiredViewAsType(source, R.id.totalQuestion, "field 'totalQuestion'", TextView.class);
        target.emptyTextLayout = Utils.findRequiredViewAsType(source, R.id.emptyTextLayout, "field 'emptyTextLayout'", RelativeLayout.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
        target.wholeFragmentLayout = Utils.findRequiredViewAsType(source, R.id.wholeFragmentLayout, "field 'wholeFragmentLayout'", RelativeLayout.class);
        // The four option math views pair by index with option1 to option4 below; SetMathView
        // fills one view of each pair.
        target.mvOption1 = Utils.findRequiredViewAsType(source, R.id.mvOption1, "field 'mvOption1'", MathView.class);
        target.mvOption2 = Utils.findRequiredViewAsType(source, R.id.mvOption2, "field 'mvOption2'", MathView.class);
        target.mvOption3 = Utils.findRequiredViewAsType(source, R.id.mvOption3, "field 'mvOption3'", MathView.class);
        target.mvOption4 = Utils.findRequiredViewAsType(source, R.id.mvOption4, "field 'mvOption4'", MathView.class);
        target.option1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'option1'", TextView.class);
        target.option2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'option2'", TextView.class);
        target.option3 = Utils.findRequiredViewAsType(source, R.id.option3, "field 'option3'", TextView.class);
        target.option4 = Utils.findRequiredViewAsType(source, R.id.option4, "field 'option4'", TextView.class);
        // The four option layouts are the click targets in test mode, and their order 1 to 4
        // matches the order of question.options.
        target.optionLayout1 = Utils.findRequiredViewAsType(source, R.id.optionLayout1, "field 'optionLayout1'", RelativeLayout.class);
        target.optionLayout2 = Utils.findRequiredViewAsType(source, R.id.optionLayout2, "field 'optionLayout2'", RelativeLayout.class);
        target.optionLayout3 = Utils.findRequiredViewAsType(source, R.id.optionLayout3, "field 'optionLayout3'", RelativeLayout.class);
        target.optionLayout4 = Utils.findRequiredViewAsType(source, R.id.optionLayout4, "field 'optionLayout4'", RelativeLayout.class);
        target.questionNo = Utils.findRequiredViewAsType(source, R.id.question_number, "field 'questionNo'", TextView.class);
        // The answer, hint and report buttons are IconTextViews; the fragment sets visibility and
        // click handlers only on the hint and report buttons.
        target.submitAnswer = Utils.findRequiredViewAsType(source, R.id.submit_answer, "field 'submitAnswer'", IconTextView.class);
        target.viewHint = Utils.findRequiredViewAsType(source, R.id.view_question_hint, "field 'viewHint'", IconTextView.class);
        target.submitReport = Utils.findRequiredViewAsType(source, R.id.question_report, "field 'submitReport'", IconTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleTestQuestionFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the fragment holding no references to views of the released
        // layout.
        target.mvQuestion = null;
        target.questions = null;
        target.dotLoader = null;
        target.questionIndex = null;
        target.totalQuestion = null;
        target.emptyTextLayout = null;
        target.emptyText = null;
        target.empty = null;
        target.wholeFragmentLayout = null;
        target.mvOption1 = null;
        target.mvOption2 = null;
        target.mvOption3 = null;
        target.mvOption4 = null;
        target.option1 = null;
        target.option2 = null;
        target.option3 = null;
        target.option4 = null;
        target.optionLayout1 = null;
        target.optionLayout2 = null;
        target.optionLayout3 = null;
        target.optionLayout4 = null;
        target.questionNo = null;
        target.submitAnswer = null;
        target.viewHint = null;
        target.submitReport = null;
    }
}
