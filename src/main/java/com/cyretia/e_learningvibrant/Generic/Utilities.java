/*
 * Offers a connectivity check, dp-to-pixel conversion, and conversions between Date and text. Each
 * date call creates its own SimpleDateFormat, so no formatter instance is shared between calls or
 * threads. The time helpers share one pattern so their output and input match.
 */
package com.cyretia.e_learningvibrant.Generic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens.
 */
public class Utilities {

    /**
     * The shared pattern means getTodaysTime output always parses back in convertStringToTime.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and this returns false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The time now to the second, in the form convertStringToTime reads.
     */
    public static String getTodaysTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    public static Date convertStringToTime(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time);
        } catch (ParseException e) {
            // Text that can't be parsed yields the current time instead of null, so callers can't
            // tell a bad value from "now".
            return new Date();
        }
    }

    public static int dpToPx(int dp, Context context) {
        // The result is rounded to the nearest pixel: 8 dp at density 2.75 is 22 px, and 3 dp at
        // 1.5 is 4.5, rounded to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A date such as "2026-12-20" or "2026-12-20T10:00:00" as "20 Dec"; other text is given back
     * as it is.
     */
    public static String timeFormatter(String date) {
        // Text shorter than ten characters can't hold a year-month-day prefix, so it is returned
        // unchanged; null becomes "".
        if (date == null || date.length() < 10) {
            return date == null ? "" : date;
        }
        try {
            // Only the first ten characters are parsed, so any time part is ignored. The "d"
            // pattern prints days below 10 without a leading zero.
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10));
            return new SimpleDateFormat("d MMM", Locale.US).format(day);
        } catch (ParseException e) {
            return date;
        }
    }
}
