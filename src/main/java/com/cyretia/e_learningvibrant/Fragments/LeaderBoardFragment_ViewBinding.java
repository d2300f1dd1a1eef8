/*
 * Connects each view field of LeaderBoardFragment to the view with the matching id in the inflated
 * layout, and clears them on unbind. All lookups happen in the constructor, and unbind is allowed
 * once.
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

public class LeaderBoardFragment_ViewBinding implements Unbinder {
  private LeaderBoardFragment target;

  @UiThread
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // emptyView is declared as a plain View, so no type check is applied to it.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardFragment target = this.target;
    // The first unbind nulls target, so any later call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topLayout = null;
    target.progressBar = null;
    target.emptyText = null;
    target.name = null;
    target.emptyView = null;
    target.empty = null;
  }
}
