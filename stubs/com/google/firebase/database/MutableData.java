// Stand-in for Firebase Realtime Database's MutableData (not served by the registry): a transaction's
// working copy of one location; children share the copy, and a successful transaction writes it back.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MutableData {
    private final Object[] root;
    private final List<String> path;

    MutableData(Object value) {
        this(new Object[] {value}, new ArrayList<>());
    }

    private MutableData(Object[] root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    @NonNull
    public MutableData child(@NonNull String pathString) {
        return new MutableData(root, DatabaseReference.childPath(path, pathString));
    }

    @Nullable
    public Object getValue() {
        return new DataSnapshot(null, FirebaseDatabase.at(root[0], path)).getValue();
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return new DataSnapshot(null, FirebaseDatabase.at(root[0], path)).getValue(valueType);
    }

    public void setValue(@Nullable Object value) {
        root[0] = FirebaseDatabase.put(root[0], path, 0, FirebaseDatabase.toTree(value));
    }

    Object value() {
        return root[0];
    }
}
