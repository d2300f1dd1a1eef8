/*
 * Finds the title TextView and nested RecyclerView of a ScheduleViewHolder in its row view and
 * stores them on the holder. unbind drops the target and nulls both fields, so it succeeds only
 * once.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ScheduleAdapterDelegate$ScheduleViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapterDelegate.ScheduleViewHolder target;

  @UiThread
  public ScheduleAdapterDelegate$ScheduleViewHolder_ViewBinding(
      ScheduleAdapterDelegate.ScheduleViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or is not the requested class; the quoted name only labels the
    // error.
    target.sliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'sliderTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_gridView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapterDelegate.ScheduleViewHolder target = this.target;
    // Nulling the target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderTitle = null;
    target.recyclerView = null;
  }
}
