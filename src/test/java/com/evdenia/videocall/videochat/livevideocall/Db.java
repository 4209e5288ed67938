/*
 * Gives tests short synchronous helpers: each call starts asynchronous work and then idles the
 * main looper so that queued callbacks run before any result is read.
 */
package com.evdenia.videocall.videochat.livevideocall;

import android.app.Dialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.velvovik.internal.services.ConsentManager;
import com.velvovik.internal.services.Services;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

/** Test helpers over the database and sign-in stand-ins, and the consent dialog of a first start. */
public final class Db {
    private Db() {
    }

    /**
     * If sign-in has not completed during the single looper idle, getCurrentUser is null and
     * getUid throws.
     */
    public static String signIn() {
        FirebaseAuth.getInstance().signInAnonymously();
        ShadowLooper.idleMainLooper();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** As the user does: once the ad SDK's consent dialog shows over the screen, taps {@code button} in it. */
    public static void answerConsent(int button) {
        ConsentManager consent = Services.consentManager;
        // Loops while either a pending or a current flow exists, for at most 200 rounds of 25 ms;
        // the button is clicked only when the latest dialog contains it, so rounds before the
        // dialog shows just wait.
        for (int i = 0; i < 200 && (consent.pendingFlow != null || consent.currentFlow != null); i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.findViewById(button) != null) dialog.findViewById(button).performClick();
            LockSupport.parkNanos(25_000_000);
            ShadowLooper.idleMainLooper();
        }
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns null when the one-shot listener has not fired during the idle, when the path holds
     * no value, or when the read is cancelled.
     */
    public static Object read(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
