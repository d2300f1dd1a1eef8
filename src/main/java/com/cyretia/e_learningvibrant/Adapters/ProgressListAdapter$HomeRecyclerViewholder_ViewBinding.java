/*
 * Connects the four widgets of one progress row to the fields of a ProgressListAdapter row holder
 * and later clears them. The constructor looks up each view by id in the given row view and stores
 * it on the holder, failing if a view is missing or of the wrong type. unbind releases the holder
 * and nulls those same fields, and may run only once.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyretia.e_learningvibrant.R;

public class ProgressListAdapter$HomeRecyclerViewholder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a second unbind is detected.
   */
  private ProgressListAdapter.HomeRecyclerViewholder target;

  @UiThread
  public ProgressListAdapter$HomeRecyclerViewholder_ViewBinding(
      ProgressListAdapter.HomeRecyclerViewholder target, View source) {
    this.target = target;

    // The layout id title fills the field subjectTitle; the quoted text only names the field in
    // the error raised when the view cannot be found or cast.
    target.subjectTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'subjectTitle'", TextView.class);
    target.attemptedProgressPercent = Utils.findRequiredViewAsType(source, R.id.attemptedProgressPercent, "field 'attemptedProgressPercent'", TextView.class);
    target.correctedProgressPercent = Utils.findRequiredViewAsType(source, R.id.correctedProgressPercent, "field 'correctedProgressPercent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundCornerProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressListAdapter.HomeRecyclerViewholder target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitle = null;
    target.attemptedProgressPercent = null;
    target.correctedProgressPercent = null;
    target.progress = null;
  }
}
