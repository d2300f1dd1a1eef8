/*
 * Connects KnowledgeBaseListFragment's annotated fields to views in the inflated layout, and
 * clears them on unbind. The constructor looks up five ids in source and writes each view directly
 * into the fragment's field.
 */
package com.cyretia.e_learningvibrant.Fragments.KnowledgeBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class KnowledgeBaseListFragment_ViewBinding implements Unbinder {
  private KnowledgeBaseListFragment target;

  @UiThread
  public KnowledgeBaseListFragment_ViewBinding(KnowledgeBaseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.avi is missing or is not an AVLoadingIndicatorView;
    // the other lookups behave the same way for their own types.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.noteRV, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeBaseListFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyText = null;
    target.emptyView = null;
    target.empty = null;
    target.recyclerView = null;
  }
}
