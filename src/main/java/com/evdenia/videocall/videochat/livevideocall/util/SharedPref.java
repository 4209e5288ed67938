/*
 * Stores one premium flag in the "Premium" preferences file. Reads default to false when the key
 * was never written. Writes use apply, so they are saved in the background while the new value is
 * readable at once from the same SharedPreferences.
 */
package com.evdenia.videocall.videochat.livevideocall.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String PREF_NAME = "Premium";
    private static final String KEY_PREMIUM = "premium";
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getPremium() {
        return sharedPreferences.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        sharedPreferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }
}
