/*
 * Connects a RankLeaderBoardFragment to its inflated layout: the constructor finds each view by id
 * and stores it in the matching fragment field, and unbind clears those fields again. Each lookup
 * in the constructor requires the view to be present with the expected type. Once unbind has run,
 * the fragment's view fields are null, so the fragment must not touch them after that call.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Keeps the fragment whose fields it fills; the reference is cleared on unbind.
 */
public class RankLeaderBoardFragment_ViewBinding implements Unbinder {
  private RankLeaderBoardFragment target;

  @UiThread
  public RankLeaderBoardFragment_ViewBinding(RankLeaderBoardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.scheduleLayout = Utils.findRequiredViewAsType(source, R.id.scheduleLayout, "field 'scheduleLayout'", LinearLayout.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.examInfoLayout = Utils.findRequiredViewAsType(source, R.id.examInfoLayout, "field 'examInfoLayout'", LinearLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.txtLeaderBoard = Utils.findRequiredViewAsType(source, R.id.txtLeaderBoard, "field 'txtLeaderBoard'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.participants = Utils.findRequiredViewAsType(source, R.id.participants, "field 'participants'", TextView.class);
    target.examDate = Utils.findRequiredViewAsType(source, R.id.examDate, "field 'examDate'", TextView.class);
    target.marksRecyclerView = Utils.findRequiredViewAsType(source, R.id.marksRecyclerView, "field 'marksRecyclerView'", RecyclerView.class);
    // emptyView is declared as a plain View, so no type check or cast is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
    target.txtScoreBoard = Utils.findRequiredViewAsType(source, R.id.txtScoreBoard, "field 'txtScoreBoard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankLeaderBoardFragment target = this.target;
    // A second call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops pointing at the fragment
    // even though all eighteen fields still remain to be reset.
    this.target = null;

    // Setting every bound field to null means the fragment no longer holds its old views.
    target.recyclerView = null;
    target.topLayout = null;
    target.scheduleLayout = null;
    target.scoreLayout = null;
    target.examInfoLayout = null;
    target.score = null;
    target.progressBar = null;
    target.txtLeaderBoard = null;
    target.emptyText = null;
    target.name = null;
    target.rank = null;
    target.searchView = null;
    target.participants = null;
    target.examDate = null;
    target.marksRecyclerView = null;
    target.emptyView = null;
    target.empty = null;
    target.txtScoreBoard = null;
  }
}
