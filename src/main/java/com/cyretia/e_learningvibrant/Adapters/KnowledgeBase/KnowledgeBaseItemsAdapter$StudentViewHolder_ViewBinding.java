/*
 * Looks up the seven views of a KnowledgeBaseItemsAdapter.StudentViewHolder by resource id inside
 * the given root view and stores them in the holder's fields. unbind() sets all seven back to
 * null, and a second call throws.
 */
package com.cyretia.e_learningvibrant.Adapters.KnowledgeBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class KnowledgeBaseItemsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private KnowledgeBaseItemsAdapter.StudentViewHolder target;

  @UiThread
  public KnowledgeBaseItemsAdapter$StudentViewHolder_ViewBinding(
      KnowledgeBaseItemsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The field fileTitle is filled from the view with id noteTitle, so the field name and the
    // layout id differ; the quoted name is used only in the error text.
    target.fileTitle = Utils.findRequiredViewAsType(source, R.id.noteTitle, "field 'fileTitle'", TextView.class);
    target.noteRating = Utils.findRequiredViewAsType(source, R.id.noteRating, "field 'noteRating'", TextView.class);
    target.addedDate = Utils.findRequiredViewAsType(source, R.id.addedDate, "field 'addedDate'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.noteLayout, "field 'noteLayout'", CardView.class);
    target.fileDesc = Utils.findRequiredViewAsType(source, R.id.fileDesc, "field 'fileDesc'", TextView.class);
    // Every lookup here is required, so the inflated layout must hold all seven ids, including
    // bottomLayout and ratingBar, even though the adapter hides them.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeBaseItemsAdapter.StudentViewHolder target = this.target;
    // A null target means unbind() already ran, so this call is rejected.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ratingBar = null;
    target.fileTitle = null;
    target.noteRating = null;
    target.addedDate = null;
    target.noteLayout = null;
    target.fileDesc = null;
    target.bottomLayout = null;
  }
}
