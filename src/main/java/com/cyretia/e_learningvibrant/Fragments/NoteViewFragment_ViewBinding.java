/*
 * Connects NoteViewFragment's annotated fields to views in the inflated layout and releases them
 * on unbind. The constructor looks up each id in source and assigns the cast view to the matching
 * field. unbind clears the target reference first and then nulls every field.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NoteViewFragment_ViewBinding implements Unbinder {
  private NoteViewFragment target;

  @UiThread
  public NoteViewFragment_ViewBinding(NoteViewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // holds a different view type, so the layout and field declarations must stay in step.
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", WebView.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfViewer, "field 'pdfViewer'", PDFView.class);
    target.fabRating = Utils.findRequiredViewAsType(source, R.id.fabRating, "field 'fabRating'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteViewFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotLoader = null;
    target.emptyText = null;
    target.emptyView = null;
    target.empty = null;
    target.pdfView = null;
    target.pdfViewer = null;
    target.fabRating = null;
  }
}
