package com.cyretia.e_learningvibrant.Generic;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.Application.App;

/**
 * Dialogs shared by the screens. The logging-out alert is shown when the server no longer accepts
 * the session (HTTP 401); its button logs the user out.
 */
public class ShowDialog {

    public void showLoggingOutAlertDialog(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .title("Session expired")
                .content("Your session has expired. Please log in again!")
                .positiveText("Ok")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        App.logOut(activity);
                    }
                }).show();
    }
}
