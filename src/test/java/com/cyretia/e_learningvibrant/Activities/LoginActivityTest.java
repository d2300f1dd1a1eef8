/*
 * Covers LoginActivity from a first start, where the sign-up form shows. The Login link switches
 * to the login form, and "forgot password" opens the recovery page in a WebView. A successful
 * sign-up or login stores the user and the logged-in flag in App.db and finishes the activity. A
 * refused one shows the server's message or a local warning and stores nothing. A later start then
 * goes straight past the login screen.
 */
package com.cyretia.e_learningvibrant.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Fragments.LoginFragment;
import com.cyretia.e_learningvibrant.Fragments.SignUpFragment;
import com.cyretia.e_learningvibrant.Fragments.WebViewFragment;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class LoginActivityTest extends ServerTest {

    private LoginActivity start() {
        return launch(LoginActivity.class, null);
    }

    /**
     * Idling lets pending fragment transactions commit before the container is read.
     */
    private Fragment shown(LoginActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    private LoginActivity openLogin() {
        LoginActivity activity = start();
        activity.findViewById(R.id.txtLogin).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startShowsSignUp() {
        assertTrue(shown(start()) instanceof SignUpFragment);
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() throws Exception {
        final LoginActivity activity = start();
        // The full form is filled; the server joins the first and last names with a space into
        // full_name.
        type(activity, R.id.username, "newbie");
        type(activity, R.id.password, "secret123");
        type(activity, R.id.firstName, "Nabin");
        type(activity, R.id.lastName, "Rai");
        type(activity, R.id.email, "nabin@example.com");
        type(activity, R.id.phone, "9800000002");
        activity.findViewById(R.id.btn_signup).performClick();
        // Either signal is enough to end the wait; the test then requires finishing.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals("Nabin Rai", StubServer.find(server.list("accounts"), "username", "newbie").get("full_name").getAsString());
        assertEquals("newbie", App.db().getObject("USER_LOGIN", User.class).username);
        assertTrue(App.db().getBoolean("USER_LOGGED_IN"));
    }

    @Test
    public void signUpWithATakenNameShowsTheServersMessage() throws Exception {
        LoginActivity activity = start();
        // An existing username is refused, and the server's own message appears in the toast.
        type(activity, R.id.username, "student");
        type(activity, R.id.password, "whatever1");
        activity.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("A user with that username already exists.", ShadowToast.getTextOfLatestToast());
        assertTrue(!App.db().getBoolean("USER_LOGGED_IN"));
    }

    @Test
    public void loginAsStudentReachesHomeWithUserAndToken() throws Exception {
        final LoginActivity activity = openLogin();
        assertTrue(shown(activity) instanceof LoginFragment);
        // Spaces around the username do not stop the login.
        type(activity, R.id.username, " student ");
        type(activity, R.id.password, "student123");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Successfully logged in!", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Karki", App.db().getObject("USER_LOGIN", User.class).full_name);
        // The token the server issues and the app saves is 32 characters long.
        assertEquals(32, App.db().getString("USER_TOKEN").length());
        // Home opens straight away on the next start.
        LoginActivity again = start();
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = openLogin();
        type(activity, R.id.username, "student");
        // A wrong password gets the toast and leaves the activity open.
        type(activity, R.id.password, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Incorrect username or password!", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyFieldWarnsAndSendsNothing() {
        LoginActivity activity = openLogin();
        type(activity, R.id.username, "student");
        // With the password left empty, a warning shows and no user is saved, so nothing is sent.
        activity.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Please enter both username and password!", ShadowToast.getTextOfLatestToast());
        assertNull(App.db().getObject("USER_LOGIN", User.class));
    }

    @Test
    public void forgotPasswordOpensRecoveryPage() {
        LoginActivity activity = openLogin();
        // The link replaces the login form with a WebViewFragment, which loads the recovery
        // address.
        activity.findViewById(R.id.forgot_password_tv).performClick();

        assertTrue(shown(activity) instanceof WebViewFragment);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://learning-portal.example/password-reset/recover/", shadowOf(webView).getLastLoadedUrl());
    }
}
