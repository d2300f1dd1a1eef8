/*
 * Wraps the default SharedPreferences with typed getters and setters. Each write opens its own
 * editor and uses apply, so the new value is visible to reads at once while the disk write
 * finishes in the background. Objects go through putString as Gson JSON and are read back by
 * parsing that string into the class the caller names.
 */
package com.cyretia.e_learningvibrant.Application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Key-value store of the app over the default SharedPreferences. Objects are kept as Gson JSON.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gives "" for a missing key, never null.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Gives null for a missing key.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        // The class passed in must match the JSON that putObject stored. Gson fills only the
        // fields whose names match keys in that JSON.
        return new Gson().fromJson(preferences.getString(key, null), classOfT);
    }

    public void putObject(String key, Object object) {
        putString(key, new Gson().toJson(object));
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every entry in the default preferences file, including keys not written through
        // this class.
        preferences.edit().clear().apply();
    }
}
