package com.cyretia.e_learningvibrant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;

import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.Application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server on this machine for each test, with
 * App.BASE_URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        App.BASE_URL = server.baseUrl();
        // Static, so it outlives a test in the same class loader.
        LoginActivity.isFirstTime = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the login screen, as a user does; the next start opens HomeActivity. */
    public static void logIn(String username, String password) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.txtLogin).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.isFinishing());
    }

    /** Opens HomeActivity, as the next start after a login does, once its feed has loaded. */
    public static HomeActivity openHome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.full_recycler_view)).getAdapter() != null);
        return home;
    }

    /** The fragment shown in HomeActivity's content_frame. */
    public static Fragment shown(HomeActivity home) {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The first visible view under root that shows the text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a button of the MaterialDialog shown last. */
    public static void tapDialog(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, as HTTP replies arrive (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }
}
