/*
 * Exercises the profile screen opened from the home screen's floating button: the shown account,
 * edits of name, college, email, district, section and grade through dialogs, email verification,
 * password change, the pre-booking web form and logout. Edits are checked on the screen and,
 * through account(), in the server's accounts list, and the name also in the user stored in
 * App.db(). Each test calls openProfile first; it waits until the expiry date is filled in, which
 * marks the details as loaded. dialog() returns whichever dialog opened most recently, so its
 * lookups must follow the click that opened the intended dialog.
 */
package com.cyretia.e_learningvibrant.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.Activities.HomeActivity;
import com.cyretia.e_learningvibrant.Activities.LoginActivity;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Models.User;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

public class ProfileFragmentTest extends ServerTest {

    /** Opens the profile from the home screen's button and waits for the account's details. */
    private HomeActivity openProfile(String username, String password) throws Exception {
        logIn(username, password);
        final HomeActivity home = openHome();
        home.findViewById(R.id.fab).performClick();
        // The expiry date is used as the loaded signal, then 200 ms of main-looper time runs so
        // work posted after the details arrive has finished before assertions.
        waitFor(() -> shown(home) instanceof ProfileFragment && !text(home, R.id.expiryDate).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    private static String text(HomeActivity home, int id) {
        // Casts straight to TextView, so an id that is absent from the current layout or is not a
        // TextView fails the test with an exception.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Returns null when no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    /** The student's account as the stand-in server stores it. */
    private JsonObject account() {
        // Looks the record up each time it is called, so assertions see the values the app has
        // since written to the server.
        return StubServer.find(server.list("accounts"), "username", "student");
    }

    @Test
    public void theProfileShowsTheAccount() throws Exception {
        HomeActivity home = openProfile("student", "student123");

        assertEquals("Asha Karki", text(home, R.id.fullName));
        assertEquals("student", text(home, R.id.username));
        assertEquals("asha@example.com", text(home, R.id.email));
        assertEquals("Valley College", text(home, R.id.et_college_name));
        assertEquals("Kathmandu", text(home, R.id.etDistrictName));
        assertEquals("Morning A", text(home, R.id.txtSection));
        assertEquals("12", text(home, R.id.grade));
        assertEquals("Normal Group", text(home, R.id.subcriptionType));
        assertEquals("2027-12-31", text(home, R.id.expiryDate));
        // The button reads "Extend" for this subscribed account, while the trial account in the
        // next test gets "Subscribe".
        assertEquals("Extend", text(home, R.id.subscribeBtn));
        assertEquals(View.VISIBLE, home.findViewById(R.id.verifyEmail).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.sectionLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gradeLayout).getVisibility());
    }

    @Test
    public void aTrialAccountIsOfferedASubscriptionAndOfflineTheStoredUserShows() throws Exception {
        HomeActivity home = openProfile("rival", "rival1234");
        assertEquals("Subscribe", text(home, R.id.subscribeBtn));
        // The trial account also hides email verification and the grade row, which were visible
        // for the subscribed account above.
        assertEquals(View.GONE, home.findViewById(R.id.verifyEmail).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.gradeLayout).getVisibility());

        home.onBackPressed();
        // Setting the active network to null makes the device look offline, so the reopened
        // profile must show the user saved at login instead of fetching from the server.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shown(home);
        home.findViewById(R.id.fab).performClick();
        shown(home);
        assertEquals("Bikash Thapa", text(home, R.id.fullName));
        assertEquals("Trial Group", text(home, R.id.subcriptionType));
    }

    @Test
    public void theNameCollegeAndEmailAreEdited() throws Exception {
        final HomeActivity home = openProfile("student", "student123");

        home.findViewById(R.id.editName).performClick();
        ((EditText) dialog().findViewById(R.id.firstName)).setText("");
        dialog().findViewById(R.id.updateBtn).performClick();
        assertEquals("You haven't entered anything", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.firstName)).setText("Asmita");
        dialog().findViewById(R.id.updateBtn).performClick();
        waitFor(() -> "Name Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The full name is rebuilt from the new first name and the unchanged last name, and must
        // match on screen, on the server and in the locally stored user.
        assertEquals("Asmita Karki", text(home, R.id.fullName));
        assertEquals("Asmita Karki", account().get("full_name").getAsString());
        assertEquals("Asmita Karki", App.db().getObject("USER_LOGIN", User.class).full_name);

        home.findViewById(R.id.editCollegeName).performClick();
        ((EditText) dialog().findViewById(R.id.collegeName)).setText("Hill College");
        dialog().findViewById(R.id.updateBtn).performClick();
        // The wait is on the field rather than the toast; the success toast is asserted once the
        // field has changed.
        waitFor(() -> "Hill College".equals(text(home, R.id.et_college_name)));
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Hill College", account().get("college_name").getAsString());

        home.findViewById(R.id.editEmail).performClick();
        EditText email = dialog().findViewById(R.id.etEmail);
        email.setText("");
        dialog().findViewById(R.id.updateBtn).performClick();
        // Email problems are reported as errors on the EditText, not as toasts: empty text first,
        // then text with no @, before a valid address is accepted.
        assertEquals("Email can't be empty!*", email.getError().toString());
        email.setText("asha-at-example");
        dialog().findViewById(R.id.updateBtn).performClick();
        assertEquals("Please enter valid email!*", email.getError().toString());
        email.setText("asha@school.example");
        dialog().findViewById(R.id.updateBtn).performClick();
        waitFor(() -> "asha@school.example".equals(text(home, R.id.email)));
        assertEquals("asha@school.example", account().get("email").getAsString());
    }

    @Test
    public void theDistrictSectionAndGradeArePicked() throws Exception {
        final HomeActivity home = openProfile("student", "student123");

        home.findViewById(R.id.editDistrictName).performClick();
        ((Spinner) dialog().findViewById(R.id.spSession)).setSelection(2);
        // Idling runs the spinner's selection callback before update is clicked; without it the
        // old choice could be submitted.
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.updateBtn).performClick();
        waitFor(() -> "Lalitpur".equals(text(home, R.id.etDistrictName)));
        assertEquals("2", account().get("district").getAsString());

        home.findViewById(R.id.editSection).performClick();
        ((Spinner) dialog().findViewById(R.id.spSession)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        final Spinner sections = dialog().findViewById(R.id.spSection);
        waitFor(() -> sections.getCount() == 2);
        sections.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.updateBtn).performClick();
        waitFor(() -> "Section Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Evening A", text(home, R.id.txtSection));
        assertEquals("Evening A", account().get("section").getAsString());

        home.findViewById(R.id.editGrade).performClick();
        // The grade dialog reuses the same layout with its label set to "Grade:", and spinner
        // position 1 is saved as grade "11".
        assertEquals("Grade:", ((TextView) dialog().findViewById(R.id.spinner1)).getText().toString());
        ((Spinner) dialog().findViewById(R.id.spSession)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog().findViewById(R.id.updateBtn).performClick();
        waitFor(() -> "Grade Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11", text(home, R.id.grade));
        assertEquals("11", account().get("grade").getAsString());
    }

    @Test
    public void anEmailVerificationIsRequested() throws Exception {
        HomeActivity home = openProfile("student", "student123");
        home.findViewById(R.id.verifyEmail).performClick();
        assertNotNull(findText(dialog().getWindow().getDecorView(), "Are you sure you want to verify this email?"));
        tapDialog(DialogAction.POSITIVE);

        // The success message appears in a new dialog after the server answers, so the latest
        // dialog is read inside the wait.
        waitFor(() -> findText(dialog().getWindow().getDecorView(),
                "Verification request has been sent successfully. Please check your email to proceed!") != null);
        assertEquals("asha@example.com", server.list("verification_requests").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void thePasswordIsChangedAfterItsChecks() throws Exception {
        final HomeActivity home = openProfile("student", "student123");
        home.findViewById(R.id.changePassword).performClick();
        // Change password opens a fragment, not a dialog, so its fields are found on the activity
        // itself.
        shown(home);
        EditText old = home.findViewById(R.id.oldPassword);
        EditText fresh = home.findViewById(R.id.newPassword);
        EditText again = home.findViewById(R.id.reEnterNewPassword);
        View update = home.findViewById(R.id.updateBtn);

        // The first three checks fail locally and set errors at once: empty fields, a 5-character
        // "short" below the 8-character minimum, then two new passwords that differ.
        update.performClick();
        assertEquals("Fields can't be empty", old.getError().toString());
        old.setText("wrongpass1");
        fresh.setText("short");
        again.setText("short");
        update.performClick();
        assertEquals("Password should be of at least 8 characters", fresh.getError().toString());
        fresh.setText("newsecret1");
        again.setText("newsecret2");
        update.performClick();
        assertEquals("Passwords doesn't match!", again.getError().toString());
        again.setText("newsecret1");
        update.performClick();
        // A wrong old password is only detected by the server, so this error appears after a round
        // trip and needs the wait.
        waitFor(() -> old.getError() != null && "Invalid Password!".equals(old.getError().toString()));

        old.setText("student123");
        update.performClick();
        // With the right old password the app returns to HomeFragment and shows the success toast.
        waitFor(() -> shown(home) instanceof HomeFragment);
        assertEquals("Your password has been changed successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("newsecret1", account().get("password").getAsString());
        // Clearing local storage before logging in with the new password shows the server, not
        // stored data, accepts it.
        App.db().clear();
        logIn("student", "newsecret1");
        assertTrue(App.db().getBoolean("USER_LOGGED_IN"));
    }

    @Test
    public void logOutClearsTheStoredDataAndPreBookingOpensItsForm() throws Exception {
        HomeActivity home = openProfile("student", "student123");
        home.findViewById(R.id.pre_book_btn).performClick();
        assertTrue(shown(home) instanceof WebViewFragment);
        // The pre-booking button opens a WebViewFragment whose last loaded URL ends with the
        // pre-booking form path.
        assertTrue(shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/pre-booking-form/"));
        home.onBackPressed();
        shown(home);

        home.findViewById(R.id.logoutBtn).performClick();
        // Logout finishes the home activity, starts LoginActivity, removes the stored user and
        // leaves the token as an empty string rather than null.
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.db().getObject("USER_LOGIN", User.class));
        assertTrue(App.db().getString("USER_TOKEN").isEmpty());
    }
}
