/*
 * Covers the home screen. Each test logs in with a seeded account and opens HomeActivity, then
 * checks one part of it: the feed and notices, the quick links, the live-test countdown, the
 * offline refresh, the upgrade offer, navigation, the menu, feedback, or logout after a rejected
 * token. Some tests change the server's lists before opening home, for example the live test's
 * start time or the saved token. Others advance the main looper by a set time so that delayed work
 * and timers run.
 */
package com.cyretia.e_learningvibrant.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.AboutUsFragment;
import com.cyretia.e_learningvibrant.Fragments.FeedbackFragment;
import com.cyretia.e_learningvibrant.Fragments.KnowledgeBase.KnowledgeBaseListFragment;
import com.cyretia.e_learningvibrant.Fragments.LeaderBoardFragment;
import com.cyretia.e_learningvibrant.Fragments.ProfileFragment;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StubServer;

public class HomeActivityTest extends ServerTest {

    private static TextView timer(HomeActivity home) {
        return home.findViewById(R.id.live_test_timer);
    }

    private static int visibility(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void homeShowsTheFeedNoticesAndBanners() throws Exception {
        logIn("student", "student123");
        final HomeActivity home = openHome();
        // The slider and informative layouts are waited on together; only once both show are the
        // notices checked.
        waitFor(() -> home.findViewById(R.id.sliderLayout).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.informativeLayout).getVisibility() == View.VISIBLE);

        View feed = home.findViewById(R.id.full_recycler_view);
        for (String row : new String[]{"Subjects", "Mock Tests", "Target IOM", "Scheduled Tests", "Medical Mock Test 1", "Physics"}) {
            // The label doubles as the failure message, naming the row that is missing from the
            // feed.
            assertNotNull(row, findText(feed, row));
        }
        assertEquals("Your trial ends soon. Tap to apply a coupon.", ((TextView) home.findViewById(R.id.alertText)).getText().toString());
        assertEquals("New mock tests are added every week.", ((TextView) home.findViewById(R.id.informativeText)).getText().toString());
    }

    @Test
    public void feedRowsBoundAgainKeepOneSpacing() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        RecyclerView feed = home.findViewById(R.id.full_recycler_view);
        // Binding every row again must not stack another spacing decoration on a row's horizontal
        // grid; 100 ms lets the rebind lay out. A row with no grid counts as passing.
        feed.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < feed.getChildCount(); i++) {
            RecyclerView grid = feed.getChildAt(i).findViewById(R.id.horizontal_gridView);
            assertEquals(1, grid == null ? 1 : grid.getItemDecorationCount());
        }
    }

    @Test
    public void quickLinksFollowTheUserAndTheTests() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();

        assertEquals(View.VISIBLE, visibility(home, R.id.gradeTwelvePraticeTestsLayout));
        assertEquals(View.VISIBLE, visibility(home, R.id.dailyPracticeTestsLayout));
        assertEquals(View.VISIBLE, visibility(home, R.id.liveTestsLayout));
        // With the seeded data, the student sees the three test links but neither the live-test
        // results link nor the timer.
        assertEquals(View.GONE, visibility(home, R.id.liveTestsResultsLayout));
        assertEquals(View.GONE, visibility(home, R.id.live_test_timer));
    }

    @Test
    public void aLiveTestThatHasNotStartedCountsDown() throws Exception {
        // Setting the start before login means the first home load already sees test 105 as
        // upcoming.
        StubServer.find(server.list("tests"), "id", 105).addProperty("starts_in_minutes", 90);
        logIn("student", "student123");
        HomeActivity home = openHome();

        TextView timer = timer(home);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // 90 minutes read shortly after loading gives 1:29 and some seconds, in an h:mm:ss form.
        assertTrue(timer.getText().toString().matches("Live test starts in: 1:29:\\d+"));
        home.findViewById(R.id.liveTestsLayout).performClick();
        // Tapping the live test before it starts shows its start time instead of opening it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The live test starts at "));

        // The start moves later while the profile is open; the first countdown ends no more.
        StubServer.find(server.list("tests"), "id", 105).addProperty("starts_in_minutes", 180);
        home.findViewById(R.id.fab).performClick();
        shown(home);
        home.onBackPressed();
        // Opening the profile and going back reloads home, which now counts from 180 minutes and
        // so reads 2:xx.
        waitFor(() -> timer(home).getText().toString().startsWith("Live test starts in: 2:"));
        // 91 minutes passes the first countdown's end at 90 but not the new one at 180, so any
        // notification would come from the old timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(91));
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void anOfflineHomeShowsAfterASwipeOnline() throws Exception {
        logIn("student", "student123");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored; a null network makes home open offline
        // with its layout hidden.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = launch(HomeActivity.class, null);
        assertEquals(View.GONE, visibility(home, R.id.homeLayout));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A pull ends in the listener that the layout holds; Robolectric draws no spinner to end it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipeContainer))).onRefresh();
        // Four seconds of looper time let the refresh load and show home, with the empty-text
        // layout hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, visibility(home, R.id.homeLayout));
        assertEquals(View.GONE, visibility(home, R.id.emptyTextLayout));
    }

    @Test
    public void aTestBeyondTheSubscriptionOffersUpgrade() throws Exception {
        // The "rival" account has no grade-twelve link and no access to the daily practice test.
        logIn("rival", "rival1234");
        HomeActivity home = openHome();

        assertEquals(View.GONE, visibility(home, R.id.gradeTwelvePraticeTestsLayout));
        home.findViewById(R.id.dailyPracticeTestsLayout).performClick();
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        // The snackbar's action sits beside the message text, so it is found through the text's
        // parent.
        View snackbar = (View) findText(root, "Sorry! You don't have access to give this exam").getParent();
        TextView upgrade = snackbar.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Upgrade", upgrade.getText().toString());
        upgrade.performClick();
        assertEquals(ApplyCouponActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationFabAndAlertOpenTheirScreens() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();

        // Back from each bottom-navigation screen returns to home; the extra shown call lets the
        // return settle before the alert is clicked.
        home.findViewById(R.id.leaderBoard).performClick();
        assertTrue(shown(home) instanceof LeaderBoardFragment);
        home.onBackPressed();
        home.findViewById(R.id.fab).performClick();
        assertTrue(shown(home) instanceof ProfileFragment);
        home.onBackPressed();
        shown(home);
        home.findViewById(R.id.alertLayout).performClick();
        assertEquals(ApplyCouponActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuOpensKnowledgeBaseFeedbackAndAboutUs() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();

        shadowOf(home).clickMenuItem(R.id.menu_knowledge_base);
        assertTrue(shown(home) instanceof KnowledgeBaseListFragment);
        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        assertTrue(shown(home) instanceof FeedbackFragment);
        shadowOf(home).clickMenuItem(R.id.menu_about_us);
        assertTrue(shown(home) instanceof AboutUsFragment);
        // Each menu item replaces the shown fragment, and About Us also sets the title.
        assertEquals("About Us", home.getTitle().toString());

        // The credit view opens a browser with ACTION_VIEW on the site address.
        home.findViewById(R.id.cyretia).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://company.example", browser.getDataString());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        logIn("student", "student123");
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        shown(home);
        EditText feedback = home.findViewById(R.id.feedback);

        // Empty feedback gets an error on the field, and nothing reaches the server's feedback
        // list.
        home.findViewById(R.id.sendBtn).performClick();
        assertEquals("Your feedback is empty", feedback.getError().toString());
        assertEquals(0, server.list("feedback").size());

        feedback.setText("More chemistry tests, please");
        home.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Thank you for your feedback!"));
        assertEquals("More chemistry tests, please", server.list("feedback").get(0).getAsJsonObject().get("content").getAsString());
        // The feedback record carries its content and the logged-in student's user id, 1.
        assertEquals(1, server.list("feedback").get(0).getAsJsonObject().get("user").getAsInt());
    }

    @Test
    public void aRejectedSessionLogsOut() throws Exception {
        logIn("student", "student123");
        // Overwriting the saved token with one the server rejects makes home's first request fail.
        App.db().putString("USER_TOKEN", "expired");
        final HomeActivity home = launch(HomeActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Confirming the dialog opens LoginActivity, finishes home and clears USER_LOGGED_IN.
        tapDialog(DialogAction.POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(!App.db().getBoolean("USER_LOGGED_IN"));
    }
}
