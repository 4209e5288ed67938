/*
 * Reacts to changes of the call's connection id: a non-empty id hides the loading views, shows the
 * controls, passes the id to the page's startCall function and starts the countdown timer, while
 * an explicit empty string tears the call down and closes the activity. A cancelled read retries
 * the call request after one second.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;

class ConnIdListener implements ValueEventListener {
    final VideoCallActivity activity;

    public ConnIdListener(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('"').toString();
    }

    void invokeSendCallRequest() {
        if (activity.isActivityLive) {
            activity.sendCallRequest();
        }
    }


    @Override
    public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
        // Updates that arrive after the activity is no longer live are ignored.
        if (!activity.isActivityLive) return;
        if (snapshot.exists()) {
            activity.connId = snapshot.getValue(String.class);
            if (activity.connId != null && !activity.connId.isEmpty()){
                activity.binding.loadingGroup.setVisibility(View.GONE);
                activity.binding.controls.setVisibility(View.VISIBLE);
                activity.callJavaScriptFunction("javascript:startCall(" + toJsString(activity.connId) + ")");
                if (activity.countDownTimer != null) activity.countDownTimer.start();

            }else {
                // Only an explicit empty string ends the call; a null value changes nothing.
                if (activity.connId != null && activity.connId.isEmpty()) {
                    // The timer is cancelled before teardown, so it cannot fire after the activity
                    // finishes.
                    activity.countDownTimer.cancel();
                    activity.isNewActivityLaunch = true;
                    activity.binding.webViewCall.loadUrl("about:blank");
                    // Both users' connId entries are reset to empty and the creator's node is
                    // removed before the activity finishes.
                    activity.firebaseRef.child(activity.username).child("connId").setValue("");
                    activity.firebaseRef.child(activity.friendsUsername).child("connId").setValue("");
                    activity.firebaseRef.child(activity.createdBy).removeValue();
                    activity.finish();
                }
            }
        }
    }


    @Override
    public void onCancelled(@NonNull @NotNull DatabaseError error) {
        // The retry runs on this thread's looper, and invokeSendCallRequest checks again that the
        // activity is live when it fires.
        new Handler().postDelayed(this::invokeSendCallRequest, 1000);
    }
}
