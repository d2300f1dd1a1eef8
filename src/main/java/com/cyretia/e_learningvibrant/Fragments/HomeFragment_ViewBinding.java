/*
 * Binds the views of HomeFragment's layout to that fragment's fields and releases them on unbind.
 * The constructor looks up each view in the inflated source view, so every listed id must exist in
 * that layout with the declared type; otherwise binding fails at the first mismatch. unbind clears
 * exactly the fields the constructor sets, so a field added to one half must be added to the
 * other.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.glide.slider.library.SliderLayout;
import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Several field names differ from their layout ids; for example, swipetoRefresh comes from
        // swipeContainer. The quoted string names the field, not the id, in the failure message.
        target.swipetoRefresh = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipetoRefresh'", SwipeRefreshLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.fullRV = Utils.findRequiredViewAsType(source, R.id.full_recycler_view, "field 'fullRV'", RecyclerView.class);
        target.homeLayout = Utils.findRequiredViewAsType(source, R.id.homeLayout, "field 'homeLayout'", NestedScrollView.class);
        // progressBar holds a loading-indicator view rather than an Android ProgressBar, and is
        // bound from id avi.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
        // The layout id is spelled emtpyTextview, so renaming it in the layout means changing it
        // here too.
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
        // findRequiredView returns a plain View with no type check, so emptyView may be any view
        // type, unlike the typed lookups around it.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
        target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
        target.upgrade = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'upgrade'", TextView.class);
        target.live_test_timer = Utils.findRequiredViewAsType(source, R.id.live_test_timer, "field 'live_test_timer'", TextView.class);
        target.alertLayout = Utils.findRequiredViewAsType(source, R.id.alertLayout, "field 'alertLayout'", LinearLayout.class);
        target.oldQsSliderTitle = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'oldQsSliderTitle'", TextView.class);
        target.informativeLayout = Utils.findRequiredViewAsType(source, R.id.informativeLayout, "field 'informativeLayout'", LinearLayout.class);
        target.informativeText = Utils.findRequiredViewAsType(source, R.id.informativeText, "field 'informativeText'", TextView.class);
        // fab_user is bound from the generic fab id.
        target.fab_user = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab_user'", FloatingActionButton.class);
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
        target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notesLayout, "field 'notesLayout'", LinearLayout.class);
        target.dptLayout = Utils.findRequiredViewAsType(source, R.id.dailyPracticeTestsLayout, "field 'dptLayout'", LinearLayout.class);
        target.liveTestsLayout = Utils.findRequiredViewAsType(source, R.id.liveTestsLayout, "field 'liveTestsLayout'", LinearLayout.class);
        // lastAttemptedLiveTestLayout comes from the id liveTestsResultsLayout, not from an id of
        // the same name.
        target.lastAttemptedLiveTestLayout = Utils.findRequiredViewAsType(source, R.id.liveTestsResultsLayout, "field 'lastAttemptedLiveTestLayout'", LinearLayout.class);

        // The spelling Pratice appears in both the id and the field, so the two must stay in step.
        target.gradeTwelvePraticeTestsLayout = Utils.findRequiredViewAsType(source, R.id.gradeTwelvePraticeTestsLayout, "field 'gradeTwelvePraticeTestsLayout'", LinearLayout.class);
        // Like emptyView, this is an untyped View lookup.
        target.quickLinkLayout=Utils.findRequiredView(source,R.id.quickLinkLayout,"field 'quickLinkLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws, because target is nulled just below, before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the fragment stops referencing the views of the layout it was
        // bound to.
        target.swipetoRefresh = null;
        target.bottomNavigationView = null;
        target.fullRV = null;
        target.homeLayout = null;
        target.progressBar = null;
        target.emptyText = null;
        target.emptyView = null;
        target.empty = null;
        target.alertText = null;
        target.upgrade = null;
        target.live_test_timer = null;
        target.alertLayout = null;
        target.oldQsSliderTitle = null;
        target.informativeLayout = null;
        target.informativeText = null;
        target.fab_user = null;
        target.sliderLayout = null;
        target.notesLayout = null;
        target.dptLayout = null;
        target.liveTestsLayout = null;
        target.lastAttemptedLiveTestLayout = null;
        target.gradeTwelvePraticeTestsLayout = null;

        // quickLinkLayout is cleared too, so every field the constructor sets has a matching null
        // here.
        target.quickLinkLayout=null;
    }
}
