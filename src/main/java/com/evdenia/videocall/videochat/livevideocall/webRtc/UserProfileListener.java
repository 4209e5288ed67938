/*
 * Shows the other party's name and gender on the room creator's side after a one-time read of
 * Users/<friend>. It also keeps friendName in step for the block entry.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.UserCallName;

class UserProfileListener implements ValueEventListener {
    final CallStartTask task;

    public UserProfileListener(CallStartTask task) {
        this.task = task;
    }

    @Override
    public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
        // This returns early once the activity is no longer live, so a read that finishes late
        // cannot touch the views.
        if (!task.activity.isActivityLive) return;
        if (snapshot.exists()) {
            task.activity.namestr = snapshot.child("fullName").getValue(String.class);
            // If fullName is missing, namestr stays null and the name view keeps its text, but the
            // gender can still be set.
            UserCallName userCallName = snapshot.getValue(UserCallName.class);
            try {
                if (task.activity.namestr != null) {
                    task.activity.binding.name.setText(task.activity.namestr);
                    task.activity.friendName = task.activity.namestr;
                }
                if (userCallName != null){
                    task.activity.binding.gender.setText(userCallName.getGender());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * On a cancelled read nothing changes on screen.
     */
    @Override
    public void onCancelled(@NonNull @NotNull DatabaseError error) {

    }
}
