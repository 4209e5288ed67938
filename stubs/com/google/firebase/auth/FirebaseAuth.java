// Stand-in for Firebase Authentication's FirebaseAuth (not served by the registry): anonymous accounts
// made on this device. The signed-in user is kept in the application's SharedPreferences, so a later
// start of the app finds it again.
package com.google.firebase.auth;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final FirebaseApp app = FirebaseApp.getInstance();
    final SharedPreferences prefs;

    private FirebaseAuth(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("com.google.firebase.auth", 0));
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        String uid = prefs.getString("uid", null);
        return uid == null ? null : new FirebaseUser(this, uid);
    }

    public String getUid() {
        return prefs.getString("uid", null);
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        if (getUid() == null) {
            prefs.edit().putString("uid", UUID.randomUUID().toString().replace("-", "").substring(0, 28)).commit();
        }
        FirebaseUser user = getCurrentUser();
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        prefs.edit().clear().commit();
    }
}
