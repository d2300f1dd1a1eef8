/*
 * Finds the three row views of a Grade12ModelQuestionsAdapter.StudentViewHolder by resource id
 * inside the given root view and stores them in the holder's fields. unbind() later clears those
 * fields and may run only once per binding.
 */
package com.cyretia.e_learningvibrant.Adapters.HomePage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class Grade12ModelQuestionsAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private Grade12ModelQuestionsAdapter.StudentViewHolder target;

  @UiThread
  public Grade12ModelQuestionsAdapter$StudentViewHolder_ViewBinding(
      Grade12ModelQuestionsAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the inflated layout or the
    // view is not of the requested type; the quoted field name only appears in that error message.
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.noteTitle, "field 'noteTitle'", TextView.class);
    target.viewSolution = Utils.findRequiredViewAsType(source, R.id.viewSolution, "field 'viewSolution'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.noteLayout, "field 'noteLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Grade12ModelQuestionsAdapter.StudentViewHolder target = this.target;
    // The first unbind() nulls this.target, so any later call ends here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.noteTitle = null;
    target.viewSolution = null;
    target.noteLayout = null;
  }
}
