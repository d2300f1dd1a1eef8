/*
 * Connects a TopicViewPagerFragment to seven views of its layout, then later disconnects them. The
 * constructor takes the fragment and the root view that holds its layout. It looks up each view by
 * resource id and stores it in the matching fragment field. unbind() sets those same fields back
 * to null. The binding keeps the fragment reference between the two calls, and that reference also
 * records whether unbind() has already run.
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

public class TopicViewPagerFragment_ViewBinding implements Unbinder {
  private TopicViewPagerFragment target;

  @UiThread
  public TopicViewPagerFragment_ViewBinding(TopicViewPagerFragment target, View source) {
    this.target = target;

    // Each lookup throws rather than returning null if source lacks the id or the view is not of
    // the given class; the quoted field name becomes part of that exception's message.
    target.nextQuestionBtn = Utils.findRequiredViewAsType(source, R.id.next_question_btn, "field 'nextQuestionBtn'", IconTextView.class);
    target.prevQuestionBtn = Utils.findRequiredViewAsType(source, R.id.prev_question_btn, "field 'prevQuestionBtn'", IconTextView.class);
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
    target.emptyTextLayout = Utils.findRequiredViewAsType(source, R.id.emptyTextLayout, "field 'emptyTextLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind() call finds null and throws
    // at the check above.
    this.target = null;

    target.nextQuestionBtn = null;
    target.prevQuestionBtn = null;
    target.dotLoader = null;
    target.emptyTextLayout = null;
    target.bottomLayout = null;
    target.emptyText = null;
    target.empty = null;
  }
}
