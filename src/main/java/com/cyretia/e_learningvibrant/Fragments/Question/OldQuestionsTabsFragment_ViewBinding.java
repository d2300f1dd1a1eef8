/*
 * Binds the tab bar, the pager and the loading indicator of OldQuestionsTabsFragment by id, and
 * releases them once on unbind.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.Models.NonSwipeableViewPager;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OldQuestionsTabsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. A null value marks the bindings as already released.
   */
  private OldQuestionsTabsFragment target;

  @UiThread
  public OldQuestionsTabsFragment_ViewBinding(OldQuestionsTabsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_id, "field 'viewPager'", NonSwipeableViewPager.class);
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldQuestionsTabsFragment target = this.target;
    // A second unbind fails because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.dotLoader = null;
  }
}
