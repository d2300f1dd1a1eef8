/*
 * Fills the arrow, lock and reset_image fields of an ExpandableTopicListAdapter.SubjectViewHolder
 * from views found by id in source. Each lookup fails if the view is missing or of another type.
 * unbind sets those fields and the kept target back to null.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ExpandableTopicListAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private ExpandableTopicListAdapter.SubjectViewHolder target;

  @UiThread
  public ExpandableTopicListAdapter$SubjectViewHolder_ViewBinding(
      ExpandableTopicListAdapter.SubjectViewHolder target, View source) {
    this.target = target;

    target.arrow = Utils.findRequiredViewAsType(source, R.id.list_children_topic_arrow, "field 'arrow'", ImageView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.topic_lock, "field 'lock'", ImageView.class);
    target.reset_image = Utils.findRequiredViewAsType(source, R.id.reset_image, "field 'reset_image'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTopicListAdapter.SubjectViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.lock = null;
    target.reset_image = null;
  }
}
