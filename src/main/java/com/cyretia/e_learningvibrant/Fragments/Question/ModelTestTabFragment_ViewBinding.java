/*
 * Binds the tab layout, pager, empty-state layout and loader of the model-test screen into
 * ModelTestTabFragment's fields, and nulls them again on unbind. The constructor must run before
 * init reads these fields.
 */
package com.cyretia.e_learningvibrant.Fragments.Question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ModelTestTabFragment_ViewBinding implements Unbinder {
  private ModelTestTabFragment target;

  @UiThread
  public ModelTestTabFragment_ViewBinding(ModelTestTabFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails at
    // binding time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_id, "field 'viewPager'", ViewPager.class);
    target.emptyTextLayout = Utils.findRequiredViewAsType(source, R.id.emptyTextLayout, "field 'emptyTextLayout'", LinearLayout.class);
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelTestTabFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.emptyTextLayout = null;
    target.dotLoader = null;
  }
}
