// Stand-in for Firebase Realtime Database's Query (not served by the registry): a location in the
// in-memory tree, optionally ordered by a child and filtered to an equal value.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The filter applies only when orderByChild and equalTo are both set: equalTo alone returns the
 * whole location, where Firebase matches it against priorities. removeEventListener drops the
 * listener from every query of the database, where Firebase removes it from this query only.
 */
public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase db, List<String> path, String orderBy, Object equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    @NonNull
    public Query orderByChild(@NonNull String child) {
        return new Query(db, path, child, equalTo);
    }

    @NonNull
    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    @NonNull
    public Query equalTo(double value) {
        return new Query(db, path, orderBy, value);
    }

    @NonNull
    public Query equalTo(boolean value) {
        return new Query(db, path, orderBy, value);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        db.register(new Registration(this, listener, true));
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        db.register(new Registration(this, listener, false));
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        db.unregister(listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /** A copy of the data at this location, reduced to the children whose ordering child equals the value. */
    Object evaluate() {
        Object value = copy(db.read(path));
        if (orderBy == null || equalTo == null || !(value instanceof Map)) return value;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            Object v = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get(orderBy) : null;
            boolean same = v instanceof Number && equalTo instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) equalTo).doubleValue() : equalTo.equals(v);
            if (same) result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean continuous;
        boolean active = true;
        boolean delivered;
        Object last;

        Registration(Query query, ValueEventListener listener, boolean continuous) {
            this.query = query;
            this.listener = listener;
            this.continuous = continuous;
        }
    }
}
