/*
 * Connects KnowledgeBaseViewFragment's six annotated fields to views in the inflated layout, and
 * later clears them. The constructor writes each view found in source straight into the fragment.
 * unbind sets those fields to null so the fragment no longer holds its views.
 */
package com.cyretia.e_learningvibrant.Fragments.KnowledgeBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class KnowledgeBaseViewFragment_ViewBinding implements Unbinder {
  private KnowledgeBaseViewFragment target;

  @UiThread
  public KnowledgeBaseViewFragment_ViewBinding(KnowledgeBaseViewFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the layout or the view has the wrong
    // class, for example if R.id.pdfViewer is not a PDFView.
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfViewer, "field 'pdfViewer'", PDFView.class);
    target.fabRating = Utils.findRequiredViewAsType(source, R.id.fabRating, "field 'fabRating'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeBaseViewFragment target = this.target;
    // Because target is cleared here, a second unbind call reaches the check above and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotLoader = null;
    target.emptyText = null;
    target.emptyView = null;
    target.empty = null;
    target.pdfViewer = null;
    target.fabRating = null;
  }
}
