/*
 * Resolves the three view fields of a test-set card holder from the inflated row and nulls them
 * again on unbind. The constructor must finish before the holder uses those fields, and unbind may
 * run only once.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class OldQuestionTestListAdapter$OldQuestionRecyclerViewholder_ViewBinding implements Unbinder {
  private OldQuestionTestListAdapter.OldQuestionRecyclerViewholder target;

  @UiThread
  public OldQuestionTestListAdapter$OldQuestionRecyclerViewholder_ViewBinding(
      OldQuestionTestListAdapter.OldQuestionRecyclerViewholder target, View source) {
    this.target = target;

    target.testName = Utils.findRequiredViewAsType(source, R.id.testName, "field 'testName'", TextView.class);
    target.testImage = Utils.findRequiredViewAsType(source, R.id.testImage, "field 'testImage'", ImageView.class);
    // The holder's constructor reads this field right after binding, so it must be filled here
    // first.
    target.model_main_layout = Utils.findRequiredViewAsType(source, R.id.model_main_layout, "field 'model_main_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldQuestionTestListAdapter.OldQuestionRecyclerViewholder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testName = null;
    target.testImage = null;
    target.model_main_layout = null;
  }
}
