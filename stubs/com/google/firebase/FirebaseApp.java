package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app entry point (not served; a sign-in and analytics service is not
 * rebuilt). It only lets App.onCreate run.
 */
public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
