/*
 * Fills the four view fields of ModelViewPagerFragment by id from the inflated layout and clears
 * them again on unbind.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.R;

public class ModelViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null on unbind, and that null marks the bindings as
   * cleared.
   */
  private ModelViewPagerFragment target;

  @UiThread
  public ModelViewPagerFragment_ViewBinding(ModelViewPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.schedule_view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.nextQuestionBtn = Utils.findRequiredViewAsType(source, R.id.next_question_btn, "field 'nextQuestionBtn'", IconTextView.class);
    target.prevQuestionBtn = Utils.findRequiredViewAsType(source, R.id.prev_question_btn, "field 'prevQuestionBtn'", IconTextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelViewPagerFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeat call cannot reach the fragment.
    this.target = null;

    target.viewPager = null;
    target.nextQuestionBtn = null;
    target.prevQuestionBtn = null;
    target.bottomLayout = null;
  }
}
