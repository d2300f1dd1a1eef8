/*
 * Connects the views of a marks layout to the fields of a MarksFragment and later cuts those
 * links. The constructor looks up each view by id inside the given root view and stores it on the
 * fragment. Unbind clears the target and then sets each of those fields back to null. The
 * constructor must run first, and unbind may be called only once for each binding.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MarksFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value means the bindings were already
   * cleared.
   */
  private MarksFragment target;

  /**
   * Must run on the UI thread. Each lookup searches source, and the Butter Knife helper throws
   * when an id is missing or names a view of another type, so the inflated layout must hold every
   * one of these views.
   */
  @UiThread
  public MarksFragment_ViewBinding(MarksFragment target, View source) {
    this.target = target;

    target.bpkihs_Layout = Utils.findRequiredViewAsType(source, R.id.bpkihs_Layout, "field 'bpkihs_Layout'", LinearLayout.class);
    target.resultName = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'resultName'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.resultLayout, "field 'resultLayout'", ScrollView.class);
    target.physics = Utils.findRequiredViewAsType(source, R.id.physics, "field 'physics'", TextView.class);
    target.chemistry = Utils.findRequiredViewAsType(source, R.id.chemistry, "field 'chemistry'", TextView.class);
    target.botany = Utils.findRequiredViewAsType(source, R.id.botany, "field 'botany'", TextView.class);
    target.zoology = Utils.findRequiredViewAsType(source, R.id.zoology, "field 'zoology'", TextView.class);
    target.health = Utils.findRequiredViewAsType(source, R.id.health, "field 'health'", TextView.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TextView.class);
    target.gk = Utils.findRequiredViewAsType(source, R.id.gk, "field 'gk'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    // Fetched as a plain View with no type check, so any view class may carry this id.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.seeLeaderBoard = Utils.findRequiredViewAsType(source, R.id.seeLeaderboard, "field 'seeLeaderBoard'", IconTextView.class);
    target.startAgain = Utils.findRequiredViewAsType(source, R.id.startAgain, "field 'startAgain'", IconTextView.class);
    target.checkAnswer = Utils.findRequiredViewAsType(source, R.id.checkAnswers, "field 'checkAnswer'", IconTextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marksLayout, "field 'marksLayout'", LinearLayout.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.scheduleLayout, "field 'scheduleLayout'", LinearLayout.class);
  }

  /**
   * A subclass that overrides this must call super. Nulling the fields stops the fragment from
   * holding these views after its layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarksFragment target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.bpkihs_Layout = null;
    target.resultName = null;
    target.resultLayout = null;
    target.physics = null;
    target.chemistry = null;
    target.botany = null;
    target.zoology = null;
    target.health = null;
    target.english = null;
    target.gk = null;
    target.progressBar = null;
    target.emptyText = null;
    target.emptyView = null;
    target.empty = null;
    target.score = null;
    target.seeLeaderBoard = null;
    target.startAgain = null;
    target.checkAnswer = null;
    target.bottomLayout = null;
    target.marksLayout = null;
    target.scheduleLayout = null;
  }
}
