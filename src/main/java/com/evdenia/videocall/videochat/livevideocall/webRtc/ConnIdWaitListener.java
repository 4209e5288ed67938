/*
 * Watches the caller's connection id and sends the call request once it holds a non-empty string.
 * While the node is missing, null or empty, the request is posted again after 500 ms. A cancelled
 * read posts it after one second. Each posted runner checks that the activity is live only when it
 * runs.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;

class ConnIdWaitListener implements ValueEventListener {
    final CallStartTask task;

    public ConnIdWaitListener(CallStartTask task) {
        this.task = task;
    }

    void runSendCallOnCancel() {
        if (task.activity.isActivityLive) task.activity.sendCallRequest();
    }

    void runSendCallOnDataChange() {
        if (task.activity.isActivityLive) task.activity.sendCallRequest();
    }

    void runSendCallOnRetry() {
        if (task.activity.isActivityLive) task.activity.sendCallRequest();
    }

    @Override
    public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
        // A missing node or a null value takes the 500 ms retry path below.
        if (snapshot.exists() && snapshot.getValue() != null) {
            String caller_connId = snapshot.getValue(String.class);
            if (caller_connId != null && !caller_connId.isEmpty()) {

                task.activity.sendCallRequest();
            } else {

                new Handler().postDelayed(this::runSendCallOnDataChange, 500);
            }
        } else {

            new Handler().postDelayed(this::runSendCallOnRetry, 500);
        }

    }


    @Override
    public void onCancelled(@NonNull @NotNull DatabaseError error) {
        new Handler().postDelayed(this::runSendCallOnCancel, 1000);
    }
}
