/*
 * Connects a ResultChartFragment to its layout: the constructor looks up nine views by id and
 * assigns each to the matching fragment field. unbind later sets those same nine fields to null.
 * Each lookup requires the view to exist with the expected type, and unbind can run only once per
 * binding.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.R;

public class ResultChartFragment_ViewBinding implements Unbinder {
  private ResultChartFragment target;

  @UiThread
  public ResultChartFragment_ViewBinding(ResultChartFragment target, View source) {
    this.target = target;

    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.totalQuestion = Utils.findRequiredViewAsType(source, R.id.total_questions, "field 'totalQuestion'", TextView.class);
    target.rightAnswer = Utils.findRequiredViewAsType(source, R.id.no_of_correct_answers, "field 'rightAnswer'", TextView.class);
    target.wrongAnswer = Utils.findRequiredViewAsType(source, R.id.no_of_wrong_answers, "field 'wrongAnswer'", TextView.class);
    target.unAttendedQuestion = Utils.findRequiredViewAsType(source, R.id.no_of_unattended_questions, "field 'unAttendedQuestion'", TextView.class);
    target.seeLeaderBoard = Utils.findRequiredViewAsType(source, R.id.seeLeaderBoard, "field 'seeLeaderBoard'", IconTextView.class);
    target.showAnswer = Utils.findRequiredViewAsType(source, R.id.showAnswer, "field 'showAnswer'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultChartFragment target = this.target;
    // A second call throws because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields become null, so the fragment must not use them after this call.
    target.rank = null;
    target.resultLayout = null;
    target.bottomLayout = null;
    target.totalQuestion = null;
    target.rightAnswer = null;
    target.wrongAnswer = null;
    target.unAttendedQuestion = null;
    target.seeLeaderBoard = null;
    target.showAnswer = null;
  }
}
