/*
 * Looks up three views of a MarkSheetAdapter.StudentViewHolder by resource id and stores them in
 * the holder's fields. unbind() clears them, and a second call throws.
 */
package com.cyretia.e_learningvibrant.Adapters.Result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class MarkSheetAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private MarkSheetAdapter.StudentViewHolder target;

  @UiThread
  public MarkSheetAdapter$StudentViewHolder_ViewBinding(MarkSheetAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // The field index is filled from the RelativeLayout with id indexLayout, so the field and id
    // names differ.
    target.index = Utils.findRequiredViewAsType(source, R.id.indexLayout, "field 'index'", RelativeLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.marks = Utils.findRequiredViewAsType(source, R.id.marks, "field 'marks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkSheetAdapter.StudentViewHolder target = this.target;
    // Once target is cleared by a first unbind(), any further call ends here with an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.index = null;
    target.fullName = null;
    target.marks = null;
  }
}
