// Stand-in for Firebase Authentication's FirebaseUser (not served by the registry): the device's
// anonymous account; its profile is kept with it by the FirebaseAuth stand-in.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return auth.prefs.getString("displayName", null);
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        // Stored at once on this device only; Firebase's update goes to its server.
        if (uid.equals(auth.getUid()) && request.displayNameSet) {
            auth.prefs.edit().putString("displayName", request.getDisplayName()).commit();
        }
        return Tasks.forResult(null);
    }

    /** Deletes this account; when it is the signed-in one, the device is signed out. */
    @NonNull
    public Task<Void> delete() {
        if (uid.equals(auth.getUid())) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }
}
