/*
 * Looks up the five views a SubjectViewHolder uses in a row's view and stores them on the holder:
 * the banner SliderLayout, the informative and alert layouts, and their TextViews. The constructor
 * does every lookup once. unbind clears the target and all five fields; because the target is
 * cleared, a second call throws.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glide.slider.library.SliderLayout;
import com.cyretia.e_learningvibrant.R;

public class SliderAdapterDelegate$SubjectViewHolder_ViewBinding implements Unbinder {
  private SliderAdapterDelegate.SubjectViewHolder target;

  @UiThread
  public SliderAdapterDelegate$SubjectViewHolder_ViewBinding(
      SliderAdapterDelegate.SubjectViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a SliderLayout. Each of the five lookups fails
    // the same way for its own class.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    target.informativeLayout = Utils.findRequiredViewAsType(source, R.id.informativeLayout, "field 'informativeLayout'", LinearLayout.class);
    target.informativeText = Utils.findRequiredViewAsType(source, R.id.informativeText, "field 'informativeText'", TextView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderAdapterDelegate.SubjectViewHolder target = this.target;
    // Clearing this.target before the fields makes any repeated unbind stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound reference so the holder no longer refers to the row's views after
    // unbinding.
    target.sliderLayout = null;
    target.informativeLayout = null;
    target.informativeText = null;
    target.alertText = null;
    target.alertLayout = null;
  }
}
