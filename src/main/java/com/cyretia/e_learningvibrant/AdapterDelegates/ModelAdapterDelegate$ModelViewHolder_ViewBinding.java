/*
 * Looks up the three views a ModelViewHolder uses in a row's view and stores them in the holder's
 * fields, and clears them again on unbind. The constructor does every lookup once, at binding
 * time. unbind can succeed only once, because it drops the kept target and a second call finds it
 * null and throws.
 */
package com.cyretia.e_learningvibrant.AdapterDelegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class ModelAdapterDelegate$ModelViewHolder_ViewBinding implements Unbinder {
  private ModelAdapterDelegate.ModelViewHolder target;

  @UiThread
  public ModelAdapterDelegate$ModelViewHolder_ViewBinding(ModelAdapterDelegate.ModelViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or the view is not of
    // the given class. The quoted field name only feeds that error message.
    target.sliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'sliderTitle'", TextView.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_gridView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelAdapterDelegate.ModelViewHolder target = this.target;
    // Clearing this.target before the fields means any repeat call fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderTitle = null;
    target.fullLayout = null;
    target.recyclerView = null;
  }
}
