/*
 * Fills TopicListFragment's list, loading indicator and three empty-state views from the inflated
 * layout, and nulls them in unbind. The lookups run eagerly in the constructor, so all five ids
 * must exist in the layout passed in, or the constructor throws naming the field.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicListFragment_ViewBinding implements Unbinder {
    private TopicListFragment target;

    @UiThread
    public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.noteRV, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressBar'", AVLoadingIndicatorView.class);
        // emptyView is looked up as a plain View with no type check, because only its visibility
        // is changed.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyTextLayout, "field 'emptyView'");
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty'", ImageView.class);
        // The field emptyText comes from the id emtpyTextview, spelled that way in the layout.
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.emtpyTextview, "field 'emptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicListFragment target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's fields are null until a new binding is made.
        target.recyclerView = null;
        target.progressBar = null;
        target.emptyView = null;
        target.empty = null;
        target.emptyText = null;
    }
}
