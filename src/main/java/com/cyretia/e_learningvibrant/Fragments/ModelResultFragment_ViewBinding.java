/*
 * Connects the views of the result-chart layout to the fields of a ModelResultFragment and later
 * releases them. The constructor finds each view by id in the root view and stores it on the
 * fragment. Unbind clears the target once and then nulls the same fields, and a second call
 * throws.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.R;

public class ModelResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs, and this is how a repeated unbind is detected.
   */
  private ModelResultFragment target;

  /**
   * Runs on the UI thread. A missing id or a view of another type makes the helper throw, so the
   * layout must match these field types.
   */
  @UiThread
  public ModelResultFragment_ViewBinding(ModelResultFragment target, View source) {
    this.target = target;

    // The result container must be a NestedScrollView here, matching the fragment's field type.
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.totalQuestion = Utils.findRequiredViewAsType(source, R.id.total_questions, "field 'totalQuestion'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.no_of_correct_answers, "field 'rightAnswer'", TextView.class);
    target.wrongAnswer = Utils.findRequiredViewAsType(source, R.id.no_of_wrong_answers, "field 'wrongAnswer'", TextView.class);
    target.unAttendedQuestion = Utils.findRequiredViewAsType(source, R.id.no_of_unattended_questions, "field 'unAttendedQuestion'", TextView.class);
    target.seeLeaderBoard = Utils.findRequiredViewAsType(source, R.id.seeLeaderBoard, "field 'seeLeaderBoard'", IconTextView.class);
    target.showAnswer = Utils.findRequiredViewAsType(source, R.id.showAnswer, "field 'showAnswer'", IconTextView.class);
    target.seeMoreDetails = Utils.findRequiredViewAsType(source, R.id.seeMoreDetails, "field 'seeMoreDetails'", IconTextView.class);
    target.marksRecyclerView = Utils.findRequiredViewAsType(source, R.id.marksRecyclerView, "field 'marksRecyclerView'", RecyclerView.class);
  }

  /**
   * Overrides must call super. Nulling the fields lets the fragment drop these views when its
   * layout is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModelResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;

    target.resultLayout = null;
    target.bottomLayout = null;
    target.rank = null;
    target.totalQuestion = null;
    target.rightAnswer = null;
    target.wrongAnswer = null;
    target.unAttendedQuestion = null;
    target.seeLeaderBoard = null;
    target.showAnswer = null;
    target.seeMoreDetails = null;
    target.marksRecyclerView = null;
  }
}
