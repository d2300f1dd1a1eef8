package com.cyretia.e_learningvibrant.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends ServerTest {

    @Test
    public void homeShowsTheFeedNoticesAndBanners() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView feed = home.findViewById(R.id.full_recycler_view);
        waitFor(() -> feed.getAdapter() != null && home.findViewById(R.id.sliderLayout).getVisibility() == View.VISIBLE);
        System.out.println("ITEMS " + feed.getAdapter().getItemCount());
        assertEquals("Your trial ends soon. Tap to apply a coupon.", ((TextView) home.findViewById(R.id.alertText)).getText().toString());
    }
}
