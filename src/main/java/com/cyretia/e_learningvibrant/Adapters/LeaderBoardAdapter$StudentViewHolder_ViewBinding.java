/*
 * Connects a LeaderBoardAdapter.StudentViewHolder to its row: the constructor finds the four row
 * views by id and assigns them to the holder's fields, and unbind() sets those fields back to null
 * and drops the target.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class LeaderBoardAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.StudentViewHolder target;

  @UiThread
  public LeaderBoardAdapter$StudentViewHolder_ViewBinding(LeaderBoardAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.marks = Utils.findRequiredViewAsType(source, R.id.marks, "field 'marks'", TextView.class);
    // The layout id parentLayout is bound to the field spelled parenLayout; the quoted text names
    // the field in the error raised if the view is missing or of another type.
    target.parenLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parenLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.StudentViewHolder target = this.target;
    // A second unbind() throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.fullName = null;
    target.marks = null;
    target.parenLayout = null;
  }
}
