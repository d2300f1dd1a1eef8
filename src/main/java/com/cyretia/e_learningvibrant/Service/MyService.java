package com.cyretia.e_learningvibrant.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the app. LoginActivity stops it while no account is logged in.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
