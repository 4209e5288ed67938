/*
 * Stores one string in a private SharedPreferences file under a single key, with static methods to
 * write, read and remove it.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataCacheManager {
    private static final String PREF_NAME = "MyDataCache";
    private static final String KEY_DATA = "cachedData";

    public static void saveDataToCache(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DATA, data);
        // apply updates the in-memory copy at once and writes to disk in the background, so
        // getCachedData sees the new value immediately.
        editor.apply();
    }

    public static String getCachedData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns the empty string both when nothing was saved and after clearCache, so callers
        // cannot tell an absent value from a saved empty one.
        return sharedPreferences.getString(KEY_DATA, "");
    }

    public static void clearCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_DATA);
        editor.apply();
    }
}
