/*
 * Connects AboutUsFragment's annotated view fields to views found in an inflated layout, and
 * clears them again on unbind. The constructor does all the lookups at once, and each binding can
 * be unbound only once.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not the expected
        // type. The quoted string names the field in that error.
        target.cyretia = Utils.findRequiredViewAsType(source, R.id.cyretia, "field 'cyretia'", LinearLayout.class);
        target.aboutText1 = Utils.findRequiredViewAsType(source, R.id.aboutText1, "field 'aboutText1'", TextView.class);
        target.aboutText2 = Utils.findRequiredViewAsType(source, R.id.aboutText2, "field 'aboutText2'", TextView.class);
        target.aboutUsImage = Utils.findRequiredViewAsType(source, R.id.aboutUsImage, "field 'aboutUsImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means later calls see the cleared state, even though the
        // fields are then nulled through the local copy.
        this.target = null;

        target.cyretia = null;
        target.aboutText1 = null;
        target.aboutText2 = null;
        target.aboutUsImage = null;
    }
}
