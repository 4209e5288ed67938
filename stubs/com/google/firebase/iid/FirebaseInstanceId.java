// Stand-in for the legacy Firebase Instance ID (not served by the registry): one token per
// installation, kept in the application's SharedPreferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * getToken makes and keeps a random UUID at once, where the real getToken could return null until
 * its server supplied a token.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final FirebaseApp app = FirebaseApp.getInstance();
    private final SharedPreferences prefs;

    private FirebaseInstanceId(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("com.google.firebase.iid", 0));
        }
        return instance;
    }

    public String getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
