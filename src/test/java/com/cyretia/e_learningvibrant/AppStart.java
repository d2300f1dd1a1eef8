/*
 * Runs the app's launcher activity twice, once logged out and once after logging in as the seeded
 * student, and records each screen. The launcher class is read from the package manager's launch
 * intent, so the run follows the manifest. For each screen, show prints the visible text depth
 * first and draws the window into a PNG. NATIVE graphics mode lets that drawing produce real
 * pixels.
 */
package com.cyretia.e_learningvibrant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start (README): the stand-in server on this machine, then the manifest's launcher
 * activity under Robolectric; prints the text on the screen and saves target/start.png. Then it
 * logs in as the seeded student and does the same for the home screen (target/home.png).
 * Run with: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is resolved by name from the launch intent, so whichever activity the manifest
        // marks as launcher is the one run.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(launcher, launch);
        show(activity, "start");

        logIn("student", "student123");
        // With an account logged in, the launcher is launched again, and the activity it starts is
        // taken as home.
        final Activity home = startNext(launch(launcher, launch));
        // A feed adapter being set shows that home has loaded before the screenshot.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.full_recycler_view)).getAdapter() != null);
        show(home, "home");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Idling first runs pending layout and posted work so that the text and the drawing are
        // current.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printText(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist relative to the working directory; the stream
        // closes even if compress fails. PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + name + ".png");
    }

    private static void printText(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, so input fields still show up in the
            // output.
            boolean hint = text instanceof EditText && text.length() == 0;
            System.out.println(hint ? "[" + text.getHint() + "]" : text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
