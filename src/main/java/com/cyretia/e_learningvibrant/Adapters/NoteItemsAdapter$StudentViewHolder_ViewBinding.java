/*
 * Connects each view field of a note row holder to its widget in the inflated row, and later
 * clears those fields. The constructor looks up every field once, by resource id and expected
 * type. unbind may run only once per instance; it drops the holder reference and each widget
 * reference, so the holder no longer points at the row views.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class NoteItemsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null marks this binding
   * as cleared.
   */
  private NoteItemsAdapter.StudentViewHolder target;

  @UiThread
  public NoteItemsAdapter$StudentViewHolder_ViewBinding(NoteItemsAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type. A layout missing any of these eight widgets therefore cannot be bound.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.noteTitle, "field 'noteTitle'", TextView.class);
    target.noteRating = Utils.findRequiredViewAsType(source, R.id.noteRating, "field 'noteRating'", TextView.class);
    target.addedDate = Utils.findRequiredViewAsType(source, R.id.addedDate, "field 'addedDate'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.noteLayout, "field 'noteLayout'", CardView.class);
    target.viewNote = Utils.findRequiredViewAsType(source, R.id.viewNote, "field 'viewNote'", Button.class);
    // The resource id is spelled praticeQuestion while the field is practiceQuestion. The quoted
    // text names the field, so a failed lookup reports the field name.
    target.practiceQuestion = Utils.findRequiredViewAsType(source, R.id.praticeQuestion, "field 'practiceQuestion'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteItemsAdapter.StudentViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.noteTitle = null;
    target.noteRating = null;
    target.addedDate = null;
    target.noteLayout = null;
    target.viewNote = null;
    target.practiceQuestion = null;
    target.bottomLayout = null;
  }
}
