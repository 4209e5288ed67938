// Stand-in for Firebase Analytics (not served by the registry): logged events are kept in order in
// memory, where a test can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    /** Every event logged in this process: its name and a copy of its parameters. */
    public static final List<Pair<String, Bundle>> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Stores any name; Firebase Analytics drops events with invalid names.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        EVENTS.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }
}
