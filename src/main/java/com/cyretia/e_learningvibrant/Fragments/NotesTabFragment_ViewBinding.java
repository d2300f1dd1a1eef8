/*
 * Connects NotesTabFragment's annotated view fields to the views of an inflated layout, and later
 * clears them. The constructor looks up each view by id in source and casts it to the field's
 * type. unbind nulls the same six fields so the fragment no longer holds its views. It may run
 * only once per binding.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NotesTabFragment_ViewBinding implements Unbinder {
  private NotesTabFragment target;

  @UiThread
  public NotesTabFragment_ViewBinding(NotesTabFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent from source or
    // the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.notesViewPager, "field 'viewPager'", ViewPager.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    // emptyTextLayout is declared as a plain View, so it is fetched without a type cast.
    target.emptyTextLayout = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyTextLayout'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.dotLoader = Utils.findRequiredViewAsType(source, R.id.avi, "field 'dotLoader'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesTabFragment target = this.target;
    // A second unbind call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.emptyText = null;
    target.emptyTextLayout = null;
    target.empty = null;
    target.dotLoader = null;
  }
}
