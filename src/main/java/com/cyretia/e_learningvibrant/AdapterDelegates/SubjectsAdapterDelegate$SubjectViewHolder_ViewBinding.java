/*
 * Connects a SubjectsAdapterDelegate.SubjectViewHolder to its inflated row. The constructor finds
 * the slider_title TextView and the horizontal_gridView RecyclerView inside source and stores them
 * in the holder's fields; each lookup fails if the view is missing or has another type. unbind
 * sets those fields and the kept target to null, so it can run only once.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class SubjectsAdapterDelegate$SubjectViewHolder_ViewBinding implements Unbinder {
  private SubjectsAdapterDelegate.SubjectViewHolder target;

  @UiThread
  public SubjectsAdapterDelegate$SubjectViewHolder_ViewBinding(
      SubjectsAdapterDelegate.SubjectViewHolder target, View source) {
    this.target = target;

    target.sliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'sliderTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_gridView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectsAdapterDelegate.SubjectViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderTitle = null;
    target.recyclerView = null;
  }
}
