package com.cyretia.e_learningvibrant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.Application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
