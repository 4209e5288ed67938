// Stand-in for Firebase Realtime Database's MutableData (not served by the registry): a transaction's
// working copy of one location; children share the copy, and a successful transaction writes it back.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        List<String> child = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) child.add(key);
        }
        return new MutableData(root, child);
    }

    @Nullable
    public Object getValue() {
        return new DataSnapshot(null, node()).getValue();
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return new DataSnapshot(null, node()).getValue(valueType);
    }

    public void setValue(@Nullable Object value) {
        root[0] = FirebaseDatabase.put(root[0], path, 0, FirebaseDatabase.toTree(value));
    }

    Object value() {
        return root[0];
    }

    private Object node() {
        Object node = root[0];
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
