/*
 * Connects a ModelTestListAdapter.HomeRecyclerViewholder to its row: the constructor finds the
 * test name text, the test image and the main layout by id and assigns them, and unbind() nulls
 * them.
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

public class ModelTestListAdapter$HomeRecyclerViewholder_ViewBinding implements Unbinder {
  private ModelTestListAdapter.HomeRecyclerViewholder target;

  @UiThread
  public ModelTestListAdapter$HomeRecyclerViewholder_ViewBinding(
      ModelTestListAdapter.HomeRecyclerViewholder target, View source) {
    this.target = target;

    target.testName = Utils.findRequiredViewAsType(source, R.id.testName, "field 'testName'", TextView.class);
    target.testImage = Utils.findRequiredViewAsType(source, R.id.testImage, "field 'testImage'", ImageView.class);
    // model_main_layout must be found here, since the holder's constructor resizes it right after
    // binding when App.isGuideBook is set.
    target.model_main_layout = Utils.findRequiredViewAsType(source, R.id.model_main_layout, "field 'model_main_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelTestListAdapter.HomeRecyclerViewholder target = this.target;
    // Clearing the target first makes a repeated unbind() fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testName = null;
    target.testImage = null;
    target.model_main_layout = null;
  }
}
