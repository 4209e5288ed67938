/*
 * Starts the call's signalling once the page has its peer id, taking one of two paths. If this
 * user created the room, it publishes its id, shows the call controls and starts the timer.
 * Otherwise it works out who the other party is and waits for that user's connection id. It reads
 * and writes the activity's package-private fields directly.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

class CallStartTask implements Runnable {
    final VideoCallActivity activity;

    public CallStartTask(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public void run() {
        // The match ignores case, so two spellings of the same name that differ only in case count
        // as the creator. A null createdBy always takes the joining branch.
        if (activity.createdBy != null && activity.createdBy.equalsIgnoreCase(activity.username)) {
            // This task runs 200 ms after init, so the user may already have left. Writing here
            // would put back the presence values that the exit paths cleared.
            if (activity.pageExit) return;
            activity.firebaseRef.child(activity.username).child("connId").setValue(activity.uniqueId);
            activity.firebaseRef.child(activity.username).child("isAvailable").setValue(true);

            activity.binding.loadingGroup.setVisibility(View.GONE);
            activity.binding.controls.setVisibility(View.VISIBLE);

            if (activity.countDownTimer != null) activity.countDownTimer.start();

            FirebaseDatabase.getInstance().getReference().child("Users").child(activity.friendsUsername).addListenerForSingleValueEvent(new UserProfileListener(this));
        } else {
            // The incoming extra may be missing or blank. In that case the room creator is the
            // only other party known.
            if (activity.friendsUsername == null || activity.friendsUsername.trim().isEmpty()) {
                activity.friendsUsername = activity.createdBy;
            }
            if (activity.friendsUsername == null || activity.friendsUsername.trim().isEmpty()) {
                Toast.makeText(activity, "Connection error", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            FirebaseDatabase.getInstance().getReference().child("Users").child(activity.friendsUsername).addListenerForSingleValueEvent(new UserProfileFallbackListener(this));

            FirebaseDatabase.getInstance().getReference().child("onlineusers").child(activity.friendsUsername).child("connId").addListenerForSingleValueEvent(new ConnIdWaitListener(this));
        }
    }
}
