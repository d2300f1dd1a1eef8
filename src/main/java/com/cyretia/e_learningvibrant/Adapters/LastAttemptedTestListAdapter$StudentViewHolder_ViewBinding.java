/*
 * Connects a LastAttemptedTestListAdapter.StudentViewHolder to its row: the constructor looks up
 * six views in the inflated row by id and stores each in the matching holder field, and unbind()
 * clears them again. The holder calls this through ButterKnife.bind, so the fields are set before
 * any bind code reads them.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class LastAttemptedTestListAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private LastAttemptedTestListAdapter.StudentViewHolder target;

  @UiThread
  public LastAttemptedTestListAdapter$StudentViewHolder_ViewBinding(LastAttemptedTestListAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type, so the row layout must contain all six ids.
    target.testTitle = Utils.findRequiredViewAsType(source, R.id.testTitle, "field 'testTitle'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.viewRank, "field 'viewRank'", Button.class);
    target.seeQuestions = Utils.findRequiredViewAsType(source, R.id.seeQuestions, "field 'seeQuestions'", Button.class);
    target.upArrow = Utils.findRequiredViewAsType(source, R.id.upArrow, "field 'upArrow'", ImageView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.downArrow, "field 'downArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastAttemptedTestListAdapter.StudentViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind() call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testTitle = null;
    target.bottomLayout = null;
    target.viewRank = null;
    target.seeQuestions = null;
    target.upArrow = null;
    target.downArrow = null;
  }
}
