/*
 * Connects each view field of LastAttemptedLiveTestListFragment to the view with the matching id
 * in the inflated layout, and clears those fields again on unbind. The constructor performs every
 * lookup at once, and unbind may succeed only once per binding.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

import mehdi.sakout.fancybuttons.FancyButton;

public class LastAttemptedLiveTestListFragment_ViewBinding implements Unbinder {
  private LastAttemptedLiveTestListFragment target;

  @UiThread
  public LastAttemptedLiveTestListFragment_ViewBinding(LastAttemptedLiveTestListFragment target,
      View source) {
    this.target = target;

    // Each "required" lookup fails with an exception when the id is absent from the layout or the
    // view has another type. The quoted field name identifies which one failed.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    // emptyView is a plain View, so it is looked up without a type check.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.noteRV, "field 'recyclerView'", RecyclerView.class);
    target.seeProgressBtn = Utils.findRequiredViewAsType(source, R.id.seeProgressBtn, "field 'seeProgressBtn'", FancyButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastAttemptedLiveTestListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyText = null;
    target.emptyView = null;
    target.empty = null;
    target.recyclerView = null;
    target.seeProgressBtn = null;
  }
}
