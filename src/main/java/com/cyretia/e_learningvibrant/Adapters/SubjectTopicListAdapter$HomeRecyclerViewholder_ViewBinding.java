/*
 * Connects the title text and icon image of one subject-topic tile to a SubjectTopicListAdapter
 * row holder and clears them again. The constructor finds each required view by id in the tile
 * view. unbind nulls the holder and both fields, and throws if it is called a second time.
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

public class SubjectTopicListAdapter$HomeRecyclerViewholder_ViewBinding implements Unbinder {
  private SubjectTopicListAdapter.HomeRecyclerViewholder target;

  @UiThread
  public SubjectTopicListAdapter$HomeRecyclerViewholder_ViewBinding(
      SubjectTopicListAdapter.HomeRecyclerViewholder target, View source) {
    this.target = target;

    target.gridTitle = Utils.findRequiredViewAsType(source, R.id.gridTitle, "field 'gridTitle'", TextView.class);
    // The field subjectIcon is filled from the view with id subjectBtn, which must be an
    // ImageView.
    target.subjectIcon = Utils.findRequiredViewAsType(source, R.id.subjectBtn, "field 'subjectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTopicListAdapter.HomeRecyclerViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridTitle = null;
    target.subjectIcon = null;
  }
}
