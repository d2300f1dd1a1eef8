/*
 * Connects OldQuestionsTestListFragment's annotated view fields to the views of an inflated
 * layout, and later clears them. The constructor resolves each id in source and casts it to the
 * field's declared type. unbind nulls the same seven fields so the fragment releases its views.
 * rootLayout is not handled here, because the fragment looks it up itself.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OldQuestionsTestListFragment_ViewBinding implements Unbinder {
  private OldQuestionsTestListFragment target;

  @UiThread
  public OldQuestionsTestListFragment_ViewBinding(OldQuestionsTestListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from source or
    // the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // emptyView is a plain View, so it is fetched without a cast.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldQuestionsTestListFragment target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must bind again before any of these fields is used.
    target.recyclerView = null;
    target.topLayout = null;
    target.progressBar = null;
    target.emptyText = null;
    target.name = null;
    target.emptyView = null;
    target.empty = null;
  }
}
