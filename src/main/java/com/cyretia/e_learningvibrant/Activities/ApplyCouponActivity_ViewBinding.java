/*
 * Performs the view lookups behind ApplyCouponActivity's @BindView fields. The constructor finds
 * scanQR, continur_btn and toolbar in the given view tree (by default the activity's decor view)
 * and assigns them. unbind nulls those fields and the stored target, and a second unbind throws
 * IllegalStateException. couponText is not touched here.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ApplyCouponActivity_ViewBinding implements Unbinder {
  private ApplyCouponActivity target;

  @UiThread
  public ApplyCouponActivity_ViewBinding(ApplyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCouponActivity_ViewBinding(ApplyCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, with the
    // quoted field description in the message.
    target.scanQR = Utils.findRequiredViewAsType(source, R.id.scanQR, "field 'scanQR'", LinearLayout.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.continur_btn, "field 'btnContinue'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanQR = null;
    target.btnContinue = null;
    target.toolbar = null;
  }
}
