/*
 * Connects the date, title, question-count and card widgets of one scheduled-test row to a
 * ScheduledTestListAdapter row holder and clears them again. The constructor resolves each
 * required view by id from the row view. unbind nulls the holder reference first and then each
 * field, so it may run only once.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ScheduledTestListAdapter$HomeRecyclerViewholder_ViewBinding implements Unbinder {
  private ScheduledTestListAdapter.HomeRecyclerViewholder target;

  @UiThread
  public ScheduledTestListAdapter$HomeRecyclerViewholder_ViewBinding(
      ScheduledTestListAdapter.HomeRecyclerViewholder target, View source) {
    this.target = target;

    target.testDate = Utils.findRequiredViewAsType(source, R.id.testDate, "field 'testDate'", TextView.class);
    target.testTitle = Utils.findRequiredViewAsType(source, R.id.testTitle, "field 'testTitle'", TextView.class);
    target.testDay = Utils.findRequiredViewAsType(source, R.id.testDay, "field 'testDay'", TextView.class);
    // The field background is filled from the view with id backgroundLayout, which must be a
    // CardView or the lookup fails.
    target.background = Utils.findRequiredViewAsType(source, R.id.backgroundLayout, "field 'background'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduledTestListAdapter.HomeRecyclerViewholder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testDate = null;
    target.testTitle = null;
    target.testDay = null;
    target.background = null;
  }
}
