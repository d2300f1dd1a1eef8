/*
 * Fills the seven view fields of an old-question test row holder from the inflated row, and clears
 * them on unbind. The constructor resolves each field once by resource id and type. unbind,
 * allowed only once per instance, nulls the holder link and every field.
 */
package com.cyretia.e_learningvibrant.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.cyretia.e_learningvibrant.R;

public class OldQuestionTestListAPIAdapter$OldQuestionRecyclerViewholder_ViewBinding implements Unbinder {
  private OldQuestionTestListAPIAdapter.OldQuestionRecyclerViewholder target;

  @UiThread
  public OldQuestionTestListAPIAdapter$OldQuestionRecyclerViewholder_ViewBinding(
      OldQuestionTestListAPIAdapter.OldQuestionRecyclerViewholder target, View source) {
    this.target = target;

    target.testName = Utils.findRequiredViewAsType(source, R.id.testName, "field 'testName'", TextView.class);
    // Field names differ from their ids here and below: seeLeaderBoard comes from viewLeaderboard,
    // lock from old_question_lock and mainLayout from model_main_layout. The quoted field name is
    // what a failed lookup reports.
    target.seeLeaderBoard = Utils.findRequiredViewAsType(source, R.id.viewLeaderboard, "field 'seeLeaderBoard'", TextView.class);
    target.noOfQuestions = Utils.findRequiredViewAsType(source, R.id.noOfQuestions, "field 'noOfQuestions'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.old_question_lock, "field 'lock'", ImageView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
    // backgroundLayout must be a RoundRectView in the layout, or the typed lookup throws when the
    // holder is created.
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.backgroundLayout, "field 'backgroundLayout'", RoundRectView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.model_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldQuestionTestListAPIAdapter.OldQuestionRecyclerViewholder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testName = null;
    target.seeLeaderBoard = null;
    target.noOfQuestions = null;
    target.lock = null;
    target.tick = null;
    target.backgroundLayout = null;
    target.mainLayout = null;
  }
}
