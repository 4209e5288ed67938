// Stand-in for Firebase Realtime Database (not served by the registry): one in-memory tree per process.
// The content a server would hold is read from firebase-database.json on the class path at first use;
// writes are stored in the tree, and value listeners are called on the main looper with the data at
// their location when they are added and whenever a write changes it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final FirebaseApp app = FirebaseApp.getInstance();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Query.Registration> registrations = new ArrayList<>();
    private Object root;
    private long pushCount;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            Object data = null;
            InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-database.json");
            if (in != null) {
                data = fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
            instance = new FirebaseDatabase(data);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        return at(root, path);
    }

    /** The node under the path inside a tree, or null where the path leaves it. */
    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    synchronized void write(List<String> path, Object value) {
        root = put(root, path, 0, value);
        for (Query.Registration r : new ArrayList<>(registrations)) {
            if (overlaps(r.query.path, path)) deliver(r);
        }
    }

    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Runs the handler on a copy of the location's data and writes the copy back when it succeeds. */
    synchronized void runTransaction(DatabaseReference ref, Transaction.Handler handler) {
        MutableData data = new MutableData(Query.copy(read(ref.path)));
        // Runs the handler exactly once on current data; Firebase may call it again, first with
        // cached or null data.
        boolean committed = handler.doTransaction(data).success;
        if (committed) write(ref.path, data.value());
        DataSnapshot snapshot = new DataSnapshot(ref, Query.copy(read(ref.path)));
        main.post(() -> handler.onComplete(null, committed, snapshot));
    }

    synchronized void register(Query.Registration r) {
        if (r.continuous) registrations.add(r);
        deliver(r);
    }

    synchronized void unregister(ValueEventListener listener) {
        for (Query.Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /** Posts the registration's current data to its listener unless that data was delivered last. */
    private void deliver(Query.Registration r) {
        Object value = r.query.evaluate();
        if (r.delivered && Objects.equals(value, r.last)) return;
        r.delivered = true;
        r.last = value;
        DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), value);
        main.post(() -> {
            if (!r.active) return;
            if (!r.continuous) r.active = false;
            r.listener.onDataChange(snapshot);
        });
    }

    /** A chronological key: 8 characters of time, then 12 of a running count, in Firebase's push alphabet. */
    synchronized String pushKey() {
        char[] key = new char[20];
        long time = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--, time >>>= 6) key[i] = PUSH_CHARS.charAt((int) (time & 63));
        // Firebase fills these 12 characters randomly; this count restarts with each instance, so
        // two instances can make the same key within one millisecond.
        long count = ++pushCount;
        for (int i = 19; i >= 8; i--, count >>>= 6) key[i] = PUSH_CHARS.charAt((int) (count & 63));
        return new String(key);
    }

    /** Turns a written value into the tree's form: maps of keys, String, Long, Double and Boolean leaves. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return fromJson(new JsonPrimitive((Number) value));
        // Firebase rejects a Character and stores an enum's name(), not its toString().
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(e.getValue());
                // Any key is stringified; Firebase throws for maps with non-String keys.
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toTree(item);
                if (child != null) map.put(String.valueOf(i), child);
                i++;
            }
            return map.isEmpty() ? null : map;
        }
        // Arrays become index maps; Firebase refuses to serialize arrays.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) map.put(e.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            JsonArray array = (JsonArray) json;
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive p = (JsonPrimitive) json;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
