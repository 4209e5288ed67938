// Stand-in for Firebase Realtime Database's DatabaseReference (not served by the registry): reads and
// writes one location of the in-memory tree; writes and transactions complete at once, write Tasks succeed.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, null);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(db, childPath(path, pathString));
    }

    /** The path with the keys of a slash-separated child path appended. */
    static List<String> childPath(List<String> path, String pathString) {
        List<String> child = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) child.add(key);
        }
        return child;
    }

    @NonNull
    public DatabaseReference push() {
        return child(db.pushKey());
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        db.write(path, FirebaseDatabase.toTree(value));
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void runTransaction(@NonNull Transaction.Handler handler) {
        db.runTransaction(this, handler);
    }

    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        // Written entry by entry, so listeners can fire per entry; Firebase applies them
        // atomically.
        for (Map.Entry<String, Object> e : update.entrySet()) {
            child(e.getKey()).setValue(e.getValue());
        }
        return Tasks.forResult(null);
    }
}
