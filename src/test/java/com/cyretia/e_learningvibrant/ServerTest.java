package com.cyretia.e_learningvibrant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server on this machine for each test, with
 * App.BASE_URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        App.BASE_URL = server.baseUrl();
        // Static, so it outlives a test in the same class loader.
        LoginActivity.isFirstTime = true;
        CONTROLLERS.clear();
    }

    @After
    public void stopServer() {
        // As when the app's task ends: every screen is destroyed, so none stays subscribed to
        // the app's events.
        for (ActivityController<?> controller : CONTROLLERS) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Logs in through the login screen, as a user does; the next start opens HomeActivity. */
    public static void logIn(String username, String password) throws Exception {
        final LoginActivity activity = launch(LoginActivity.class, null);
        // Sign-up comes first until a login in this process.
        if (activity.findViewById(R.id.txtLogin) != null) {
            activity.findViewById(R.id.txtLogin).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.isFinishing());
    }

    /** Opens HomeActivity, as the next start after a login does, once its feed has loaded. */
    public static HomeActivity openHome() throws Exception {
        final HomeActivity home = launch(HomeActivity.class, null);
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

    /** Taps the row of a list that shows the text. */
    public static void tapRow(View root, String text) {
        row(root, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list that shows the text. */
    public static View row(View root, String text) {
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Binds the holder of a list's row to the item of another row, as the list does when it
     * recycles the holder while scrolling. */
    public static RecyclerView.ViewHolder rebind(View row, View to) {
        RecyclerView list = (RecyclerView) row.getParent();
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        list.getAdapter().bindViewHolder(holder, list.getChildAdapterPosition(to));
        return holder;
    }

    /** Creates and shows an activity, as the system does for its intent. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.add(controller);
        return controller.get();
    }

    /** Creates and shows the activity that the given one started last; then, as the system does,
     * destroys the activities that have finished. */
    public static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        T started = launch(type, next);
        for (ActivityController<?> controller : new ArrayList<>(CONTROLLERS)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                CONTROLLERS.remove(controller);
            }
        }
        ShadowLooper.idleMainLooper();
        return started;
    }

    /** Whether the activity started one of the type since the last start was taken. */
    public static boolean started(Activity from, Class<? extends Activity> type) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The shown fragment of the type, under the manager and its children, whose arguments hold
     * every given key and value; null if there is none. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, Object... keysAndValues) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && matches(fragment.getArguments(), keysAndValues)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type, keysAndValues) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static boolean matches(Bundle arguments, Object[] keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (arguments == null || !String.valueOf(keysAndValues[i + 1]).equals(String.valueOf(arguments.get((String) keysAndValues[i])))) {
                return false;
            }
        }
        return true;
    }

    /** Taps an option (0 to 3) of a question page. */
    public static void tapOption(Fragment page, int option) {
        int[] rows = {R.id.optionLayout1, R.id.optionLayout2, R.id.optionLayout3, R.id.optionLayout4};
        page.getView().findViewById(rows[option]).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The place (0 to 3) of a question's correct option in the stand-in server's data. */
    public int correctOption(int questionId) {
        JsonArray options = StubServer.find(server.list("questions"), "id", questionId).getAsJsonArray("options");
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAsJsonObject().get("is_correct_answer").getAsBoolean()) {
                return i;
            }
        }
        throw new IllegalArgumentException("no correct option");
    }

    /** The id of a question's correct option, or of its first wrong one. */
    public int optionId(int questionId, boolean correct) {
        JsonArray options = StubServer.find(server.list("questions"), "id", questionId).getAsJsonArray("options");
        for (JsonElement option : options) {
            if (option.getAsJsonObject().get("is_correct_answer").getAsBoolean() == correct) {
                return option.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new IllegalArgumentException("no such option");
    }

    /** The id of a test's question of a subject, by its place, in the stand-in server's data. */
    public int questionId(String list, int testId, String subject, int index) {
        return StubServer.find(server.list(list), "id", testId).getAsJsonObject("questions").getAsJsonArray(subject).get(index).getAsInt();
    }

    /** A request to the stand-in server as another device of the user sends it, for a test's
     * setting up; gives the reply's JSON. */
    public JsonElement apiAs(String username, String password, String method, String path, String json) throws Exception {
        String token = call("POST", "login/", null, "username=" + username + "&password=" + password)
                .getAsJsonObject().get("token").getAsString();
        return call(method, path, token, json);
    }

    private JsonElement call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Token " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** Runs the main looper until the condition holds, as HTTP replies arrive (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }
}
