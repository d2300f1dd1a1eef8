/*
 * Looks up R.id.toolbar and stores it in ScheduleExamResultAfterSubmitActivity's toolbar field,
 * then releases it in unbind. The lookup is done eagerly while the constructor runs, so the layout
 * must already be in place; otherwise it throws with the field name in the message.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ScheduleExamResultAfterSubmitActivity_ViewBinding implements Unbinder {
  private ScheduleExamResultAfterSubmitActivity target;

  @UiThread
  public ScheduleExamResultAfterSubmitActivity_ViewBinding(ScheduleExamResultAfterSubmitActivity target) {
    // Delegates with the decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleExamResultAfterSubmitActivity_ViewBinding(ScheduleExamResultAfterSubmitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleExamResultAfterSubmitActivity target = this.target;
    // Once cleared, the binding cannot be unbound again; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
