/*
 * Fills the subTopicCardLayout, lock and arrow fields of an
 * ExpandableTopicListAdapter.TopicViewHolder from views found by id in source. Each lookup fails
 * if the view is missing or of another type. unbind sets those fields and the kept target back to
 * null.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ExpandableTopicListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private ExpandableTopicListAdapter.TopicViewHolder target;

  @UiThread
  public ExpandableTopicListAdapter$TopicViewHolder_ViewBinding(
      ExpandableTopicListAdapter.TopicViewHolder target, View source) {
    this.target = target;

    target.subTopicCardLayout = Utils.findRequiredViewAsType(source, R.id.subTopicCardLayout, "field 'subTopicCardLayout'", CardView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.topic_lock, "field 'lock'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.list_children_topic_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTopicListAdapter.TopicViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTopicCardLayout = null;
    target.lock = null;
    target.arrow = null;
  }
}
