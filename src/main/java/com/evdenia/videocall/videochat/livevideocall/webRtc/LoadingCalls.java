/*
 * Pairs the signed-in user with another waiting user through the onlineusers node of the Firebase
 * Realtime Database, or opens GirlsCallActivity instead. Six seconds after creation a timer either
 * takes that fallback, once the creation count reaches five, or queries entries with status 0. A
 * suitable entry is claimed with a transaction; otherwise this user writes its own waiting entry
 * and listens until a joiner sets its status to 1. An 18-second timer falls back if that has not
 * happened. The handlerRun, isOkay and runBackground flags are shared by these callbacks and the
 * lifecycle methods, which set them to stop pending work.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.GirlsCallActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.HashMap;
import java.util.Objects;

public class LoadingCalls extends BaseActivity {

    FirebaseAuth auth;
    String boye_or_girl;
    FirebaseDatabase database;
    String uniqueId = "";
    boolean isAvailable;
    String username;
    SharedPref sharedPref;
    DatabaseReference firebaseRef;
    /**
     * Picks the screen family and is read from the intent with 0 as default. Every navigation
     * branch acts only on 0 or 1, so any other value opens nothing.
     */
    int value;
    HashMap<String , Object> room;
    /**
     * Set true by the waiting-entry listener on the first status flip and by the lifecycle
     * methods. While it is true, the 18-second fallback and any later flips do nothing.
     */
    boolean isOkay  = false;
    private Runnable runnable;
    /**
     * Cleared in onPause, onStop and onDestroy. Query results and the 18-second timer check it, so
     * they do nothing once the activity has left the foreground.
     */
    private boolean handlerRun = true;
    private Handler handler = new Handler();
    /**
     * Static, so it counts creations across all instances in the process. It is reset to 0 only
     * when the six-second timer takes the fallback.
     */
    static int count=0;
    private boolean runBackground = true;

    CASNativeAdView nativeAdView;
    /**
     * Empties this user's connId and removes the top-level onlineusers/incoming child. It then
     * attaches a connId listener that stays registered after the activity finishes. When the read
     * value names an existing child of that snapshot whose value is empty, this user's whole entry
     * is removed. Any exception from that lookup is ignored.
     */
    private void clearData(){

        firebaseRef.child(username).child("connId").setValue("");
        firebaseRef.child("incoming").removeValue();

        firebaseRef.child(username)
                .child("connId").addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        uniqueId = snapshot.getValue(String.class);
                        try {
                            if (snapshot.child(uniqueId).exists() && Objects.equals(snapshot.child(uniqueId).getValue(String.class), "")) {
                                firebaseRef.child(username).removeValue();
                            }
                        }
                        catch (Exception ignored){

                        }
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the screen show over the lock screen and stay on through the search, which can last
        // 24 seconds: the 6-second delay plus the 18-second fallback timer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_loading_calls);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        sharedPref = new SharedPref(this);
        firebaseRef = FirebaseDatabase.getInstance().getReference().child("onlineusers");
        if(auth.getCurrentUser()==null){
            startActivity(new Intent(this, SignupActivity.class));
            finish();
        }
        boye_or_girl = getIntent().getStringExtra("male_or_female");
        value = getIntent().getIntExtra("value", 0);
        // Incremented before the timer is posted. With count at 4 from earlier openings, this
        // creation makes it 5, and when the timer fires it takes fakeVideoCallData and resets
        // count to 0.
        count++;

        nativeAdView = findViewById(R.id.libraryAdView);
        runnable = new Runnable() {
            public void run() {
                if (runBackground) {
                    if (count >= 5) {
                        fakeVideoCallData();
                        count = 0;  // Reset count after calling fakeVideoCallData
                    } else {
                        if (boye_or_girl != null) {
                            realUserData(boye_or_girl);
                        } else {
                            realUserData(boye_or_girl);
                        }
                    }
                }
            }
        };

        // Start the handler
        handler.postDelayed(runnable, 6000);
    }
    /**
     * Arms the 18-second fallback, then queries waiting entries once. It either claims one through
     * connectAndStartCall or writes this user's own entry through createNewRequest.
     * interestBoyeOrGirl is the male_or_female extra and only feeds the condition 2 skip rule.
     */
    private void realUserData(String interestBoyeOrGirl) {
        // Uses a fresh Handler, so removeCallbacks(runnable) does not cancel it; only handlerRun
        // and isOkay stop it. Example: an entry written at 6 s that nobody claims leaves isOkay
        // false, so fakeVideoCallData runs at 24 s.
        new Handler().postDelayed (new Runnable() {
            public void run() {
                if (handlerRun){
                    if (!isOkay) {
                        fakeVideoCallData();
                        isOkay  = false;
                    }}
            }}, 18000);

        if (handlerRun) {
            // The Firebase uid serves both as this user's entry key and as the value written into
            // a claimed entry's incoming field.
            username = auth.getUid();
            DatabaseReference onlineUsersRef = database.getReference().child("onlineusers");
            // Status 0 marks an entry still waiting. A claimed entry has status 1 and no longer
            // appears in this result.
            Query query = onlineUsersRef.orderByChild("status").equalTo(0);

            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // The one-shot query may answer after the activity has paused. In that case
                    // nothing is claimed or written.
                    if (!handlerRun) {
                        return;
                    }
                    boolean isAvailable = false;
                    boolean matchFound = false;
                    if (snapshot.getChildrenCount() > 0) {
                        // Fetch current user's gender from SharedPreferences
                        SharedPreferences sharedPreferences = getSharedPreferences("MixCall", MODE_PRIVATE);
                        // Defaults to an empty string, so the equalsIgnoreCase calls below never
                        // receive null.
                        String currentUserGender = sharedPreferences.getString("Gender", "");

                        // Special case: Female to Female matching
                        if (currentUserGender.equalsIgnoreCase("female")) {
                            // Check if another user is looking for female
                            for (DataSnapshot child : snapshot.getChildren()) {
                                if (Objects.equals(child.getKey(), username)) {
                                    continue;
                                }
                                String interestedInField = child.child("interestedIn").getValue(String.class);
                                // The query returns all waiting entries, including this user's own
                                // entry if it is still waiting; that entry is skipped above.
                                if (interestedInField != null && interestedInField.equalsIgnoreCase("female")) {
                                    // matchFound is set as soon as the transaction is started, not
                                    // when it commits.
                                    connectAndStartCall(child);  // Pass the matched user snapshot to initiate call
                                    Log.d("Matching User", "Priority Match: Female-Female connection found, starting call");
                                    matchFound = true;
                                    break;
                                }
                            }
                        }

                        // Entries without interestedIn are skipped here, and interestedIn is
                        // compared case-sensitively. An entry is passed over when it wants male
                        // while this user searches for female, or wants female while this user is
                        // male; any other entry is claimed. Example: a male searching for male
                        // passes over A (female) by condition 3 and claims B (male) by condition
                        // 4.
                        if (!matchFound) {
                            for (DataSnapshot child : snapshot.getChildren()) {
                                if (Objects.equals(child.getKey(), username)) {
                                    continue;
                                }
                                String interestedInField = child.child("interestedIn").getValue(String.class);

                                if (interestedInField != null) {
                                    if (interestedInField.equals("female") && currentUserGender.equalsIgnoreCase("female")) {
                                        connectAndStartCall(child);
                                        Log.d("Matching User", "Condition 1: Match found, starting call");
                                        isAvailable = true;
                                        break;
                                    } else if (interestedInField.equals("male") && interestBoyeOrGirl.equalsIgnoreCase("female")) {
                                        // Skip users interested in male when this user is looking for female
                                        Log.d("Matching User", "Condition 2: No match, but other users remain");
                                        continue;
                                    } else if (interestedInField.equals("female") && currentUserGender.equalsIgnoreCase("male")) {
                                        Log.d("Matching User", "Condition 3: No match, but other users remain");
                                        continue;
                                    } else {
                                        connectAndStartCall(child);
                                        Log.d("Matching User", "Condition 4: Generic match found, starting call");
                                        isAvailable = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Reached when there were no other waiting entries or all were passed over.
                    // This user then becomes the waiting side.
                    if (!isAvailable && !matchFound) {
                        Log.d("Matching User", "No valid match found, creating a new request");
                        createNewRequest();
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }
    }

    /**
     * Claims the chosen entry atomically and opens VideoCallActivity as the joining side only
     * after the claim commits. If the transaction aborts or the entry has vanished, nothing more
     * happens here, and the 18-second timer from realUserData is what moves on.
     */
    private void connectAndStartCall(DataSnapshot child) {
        // Logic to connect and start the call with the matched user 'child'
        database.getReference().child("onlineusers")
                .child(child.getKey()).runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        // A transaction may first run on a locally cached null. Returning success
                        // lets the database retry with the stored value. If the entry really was
                        // deleted, the commit ends with a missing snapshot, which onComplete
                        // ignores.
                        if (currentData.getValue() == null) {
                            return Transaction.success(currentData);
                        }
                        Integer status = currentData.child("status").getValue(Integer.class);
                        // Only a status of 0 may be claimed. When two users race for one entry,
                        // the second transaction sees 1 and aborts.
                        if (status == null || status != 0) {
                            return Transaction.abort();
                        }
                        // Writing status 1 wakes the creator's listener in createNewRequest, which
                        // then reads incoming to learn this user's id.
                        currentData.child("incoming").setValue(username);
                        currentData.child("status").setValue(1);
                        return Transaction.success(currentData);
                    }

                    @Override
                    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                        if (!committed || currentData == null || !currentData.exists()) {
                            return;
                        }
        // The extras come from child, the query snapshot taken before the claim. So incoming here
        // still holds the creator's own id as createNewRequest wrote it. value is forwarded
        // unchanged.
        if (value ==0){
            Intent intent = new Intent(LoadingCalls.this, VideoCallActivity.class);
            intent.putExtra("username", username); // id of current user who joined
            intent.putExtra("incoming", child.child("incoming").getValue(String.class)); // id of other user
            intent.putExtra("createdBy", child.child("createdBy").getValue(String.class)); // id of created user
            intent.putExtra("isAvailable", child.child("isAvailable").getValue(Boolean.class)); // if user available
            intent.putExtra("value",0);
            startActivity(intent);
            finish();
        }
        else if (value ==1){
            Intent intent = new Intent(LoadingCalls.this, VideoCallActivity.class);
            intent.putExtra("username", username); // id of current user who joined
            intent.putExtra("incoming", child.child("incoming").getValue(String.class)); // id of other user
            intent.putExtra("createdBy", child.child("createdBy").getValue(String.class)); // id of created user
            intent.putExtra("isAvailable", child.child("isAvailable").getValue(Boolean.class)); // if user available
            intent.putExtra("value",1);
            startActivity(intent);
            finish();
        }
                    }
                });
    }

    /**
     * Replaces this user's entry under onlineusers with a waiting record. Once the write succeeds,
     * it keeps listening on that entry for a joiner.
     */
    private void createNewRequest() {
        try {
            room = new HashMap<>();
            // Starts as this user's own id and is overwritten with the joiner's id by
            // connectAndStartCall's transaction.
            room.put("incoming", username); // id of current user who joined
            room.put("createdBy", username); // id of created user
            room.put("isAvailable", true); // if user available
            room.put("status", 0);
            // interestedIn carries the male_or_female extra, which is what other users' matching
            // passes read.
            room.put("interestedIn", boye_or_girl);} catch (Exception e) {
            e.printStackTrace();
        }

        database.getReference().child("onlineusers")
                .child(username).setValue(room).addOnSuccessListener(unused -> {
                    database.getReference().child("onlineusers")
                            .child(username).addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
                                    if (snapshot.child("status").exists()) {
                                        // The value is unboxed only after status is known to
                                        // exist. Status 1 means a joiner's transaction has claimed
                                        // this entry.
                                        if (snapshot.child("status").getValue(Integer.class) == 1) {
                                            // Lets only the first status-1 event open the call,
                                            // and also disarms the 18-second fallback. Once a
                                            // lifecycle method has set isOkay true, any later flip
                                            // is ignored.
                                            if (isOkay) {
                                                return;
                                            } else {
                                                isOkay = true;}
                                            try {
                                                if (value ==0){
                                                    Intent intent = new Intent(LoadingCalls.this, VideoCallActivity.class);
                                                    intent.putExtra("username", username); // id of current user who joined
                                                    // The joiner's transaction has by now replaced
                                                    // incoming with the joiner's id.
                                                    intent.putExtra("incoming", snapshot.child("incoming").getValue(String.class));
                                                    intent.putExtra("createdBy", snapshot.child("createdBy").getValue(String.class));
                                                    intent.putExtra("isAvailable", snapshot.child("isAvailable").getValue(Boolean.class));
                                                    intent.putExtra("value",0);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                                else if (value ==1){
                                                    Intent intent = new Intent(LoadingCalls.this, VideoCallActivity.class);
                                                    intent.putExtra("username", username); // id of current user who joined
                                                    intent.putExtra("incoming", snapshot.child("incoming").getValue(String.class));
                                                    intent.putExtra("createdBy", snapshot.child("createdBy").getValue(String.class));
                                                    intent.putExtra("isAvailable", snapshot.child("isAvailable").getValue(Boolean.class));
                                                    intent.putExtra("value",1);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void onCancelled(@NonNull @NotNull DatabaseError error) {
                                }
                            });});}
    /**
     * Navigates to the selection screen for value instead of calling super. It then stops the
     * six-second timer and, if matching had started, takes back this user's waiting entry.
     */
    @Override
    public void onBackPressed() {
        if (value ==0){
            startActivity(new Intent(LoadingCalls.this, CallSelectActivity.class));
            finish();
        }
        else if (value ==1){
            startActivity(new Intent(LoadingCalls.this, CallSelectionTwo.class));
            finish();
        }
        runBackground =false;
        handler.removeCallbacks(runnable);

        // username is set only in realUserData, so before the six-second timer has run there is
        // nothing to clear.
        if (username != null) {
            clearData();}
    }
    /**
     * Opens GirlsCallActivity with value forwarded, finishes, and clears this user's entry if
     * matching had begun. Values other than 0 or 1 do nothing.
     */
    private void fakeVideoCallData() {

        if (value ==0){
            Intent intent = new Intent(LoadingCalls.this, GirlsCallActivity.class);
            intent.putExtra("value",0);
            startActivity(intent);
            finish();
            if (username != null) {
            clearData();}
        }
        else if (value ==1){
            Intent intent = new Intent(LoadingCalls.this, GirlsCallActivity.class);
            intent.putExtra("value",1);
            startActivity(intent);
            finish();
            if (username != null) {
            clearData();}
        }}

    @Override
    public void onDestroy() {
        // Releases the native ad view's ads before the activity goes away.
        if (nativeAdView != null){
            nativeAdView.destroyAds();
        }
        // Sets the same four flags as onPause and onStop. Setting isOkay true stops both the entry
        // listener and the 18-second fallback from acting.
        this.handlerRun =false;
        this.isAvailable =false;
        this.isOkay = true;
        this.runBackground =false;
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing ends the search. Results and timers that arrive later see handlerRun false or
        // isOkay true and do nothing.
        this.handlerRun =false;
        this.isAvailable =false;
        this.isOkay = true;
        this.runBackground =false;
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.handlerRun =false;
        this.isAvailable =false;
        this.isOkay = true;
        this.runBackground =false;
        handler.removeCallbacks(runnable);
        // Leaving without a call (home, another app) takes back the waiting entry, as back does.
        if (username != null && !isFinishing()) {
            clearData();}
        super.onStop();
    }

}
