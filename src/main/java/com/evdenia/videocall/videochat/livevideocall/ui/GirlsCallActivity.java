/*
 * Plays a prerecorded clip of a user, loaded from the Firebase node "randomUser", as if it were a
 * live call, with the device camera previewed in a SurfaceView on the same screen. onCreate builds
 * a countdown of random length and starts a one-time fetch. The fetch callback picks the entry at
 * the index saved by PrefManager and starts playback, and onPrepared starts the countdown and
 * saves the next index. The call ends when the timer runs out, the clip ends, playback fails,
 * loading takes over ten seconds, or the user presses end; value from the launching intent, 0 or
 * 1, picks the screen each exit opens. Report and block dialogs write to the "ReportUser" and
 * "Blocked" nodes and post a local notification.
 */
package com.evdenia.videocall.videochat.livevideocall.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectionTwo;
import com.evdenia.videocall.videochat.livevideocall.webRtc.LoadingCalls;
import com.evdenia.videocall.videochat.livevideocall.webRtc.ReconnectActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.FemaleCall;
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.PrefManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registers itself as the SurfaceHolder callback, so opening, restarting and releasing the camera
 * follow the lifetime of the preview surface rather than the activity's own lifecycle calls.
 */
public class GirlsCallActivity extends BaseActivity implements SurfaceHolder.Callback {

    ImageView image, end;
    SharedPref sharedPref;
    TextView name, textTimer;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Entries of R.array.times; each is parsed as a whole number of milliseconds, and one is
     * picked at random as the call length.
     */
    String[] times;
    DatabaseReference blockRef;
    ImageView btnSound, btnCameraChanged;
    CountDownTimer countDownTimer;
    PrefManager prefManager;
    /**
     * Position in usersList of the user to show next; seeded from PrefManager in onCreate,
     * advanced in onPrepared and wrapped back to 0 by showNextUser.
     */
    int currentIndex = 0;
    VideoView videoView;
    RelativeLayout load, call;
    /**
     * The entry chosen from times, kept as the raw string that Integer.parseInt turns into the
     * countdown length.
     */
    String ttime;
    /**
     * time counts the seconds shown on the timer, starting at 0 and rising by one on each tick;
     * value is the "value" extra (default 0), and only 0 and 1 make the navigation methods act.
     */
    int time = 0, value;
    /**
     * Null until showNextUser has run; the report handlers check for null, while the block
     * handlers read it directly.
     */
    FemaleCall currentUser;
    CASNativeAdView nativeAdView;
    ImageView report, blck;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    /**
     * Replaced as a whole by the fetch callback, never changed in place.
     */
    List<FemaleCall> usersList = new ArrayList<>();
    /**
     * Only drives which mic icon is shown: ic_micoff while true, ic_mic while false.
     */
    private boolean soundEnabled = false;
    private boolean isFront = true;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is held; releaseCamera sets it back to null after a successful
     * release.
     */
    private Camera camera = null;

    /**
     * Starts LoadingCalls with "male" and the same value and finishes this activity; for any value
     * other than 0 or 1 it does nothing and the activity stays open.
     */
    final void back() {
        if (value == 0) {
            Intent intent = new Intent(this, LoadingCalls.class);
            intent.putExtra("male_or_female", "male");
            intent.putExtra("value", 0);
            startActivity(intent);
            finish();
        } else if (value == 1) {
            Intent intent = new Intent(this, LoadingCalls.class);
            intent.putExtra("male_or_female", "male");
            intent.putExtra("value", 1);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Shows the block confirmation dialog; confirming records the current user under the signed-in
     * account's "Blocked" node and leaves the call.
     */
    private void blckUser() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(GirlsCallActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(GirlsCallActivity.this).inflate(R.layout.dialogue_block, viewGroup, false);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        AppCompatButton cancelbtn = alertDialog.findViewById(R.id.btn_cancel);
        AppCompatButton djbtn = alertDialog.findViewById(R.id.btn_dj);

        if (cancelbtn != null) {
            cancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }

        if (djbtn != null) {
            djbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // back() runs before the write, so the activity is already finishing when the
                    // completion listener fires; its isFinishing check then skips the second
                    // dismiss, and the dialog is closed by the dismiss below.
                    back();

                    // Requires a signed-in Firebase user and a loaded currentUser; both are read
                    // without checks.
                    String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    String videoUrl = currentUser.getName();

                    // Reference to the user's "Blocked" node
                    DatabaseReference blockRef = FirebaseDatabase.getInstance()
                            .getReference("Blocked")
                            .child(userId)
                            .child(videoUrl);

                    // Create data to save (user name and timestamp)
                    Map<String, Object> blockData = new HashMap<>();
                    blockData.put("name", currentUser.getName()); // Save the user name
                    blockData.put("timestamp", System.currentTimeMillis()); // Save block timestamp

                    // Save the data under the user's "Blocked" node
                    blockRef.setValue(blockData).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {

                                Toast.makeText(GirlsCallActivity.this, "User blocked", Toast.LENGTH_SHORT).show();

                                if (!isFinishing() && alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }

                            }
                        }
                    });
                    // The notification and toast are shown as soon as the write is started,
                    // without waiting for its result; the "User blocked" toast above appears only
                    // once the write succeeds.
                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(GirlsCallActivity.this, "User Blocked Successfully", Toast.LENGTH_SHORT).show();

                    alertDialog.dismiss();
                    // Cancelling stops onFinish from calling back() a second time after the
                    // activity has already moved on.
                    countDownTimer.cancel();
                }
            });
        }

    }

    /**
     * Reads "randomUser" once and plays from the resulting list; this runs only once per activity,
     * so later changes to the node are not seen.
     */
    private void fetchUsersFromFirebase() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("randomUser");

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<FemaleCall> fetchedUsers = new ArrayList<>();
                // Children come in key order, so the saved index means a position in that order;
                // adding or removing entries changes which user a saved index points to.
                for (DataSnapshot userSnapshot : snapshot.getChildren()) {
                    FemaleCall user = userSnapshot.getValue(FemaleCall.class);
                    // Entries that deserialize to null are skipped, so indexes count only usable
                    // users.
                    if (user != null) {
                        fetchedUsers.add(user);
                    }
                }

                // Assigned only after the whole snapshot is read, so showNextUser never sees a
                // half-filled list.
                usersList = fetchedUsers;
                showNextUser();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(GirlsCallActivity.this, "Firebase Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * stopPlayback runs only while playing, then suspend frees the player either way; errors are
     * logged rather than thrown because this runs on a background thread.
     */
    private void stopVideoOnBackPress() {
        try {
            if (videoView.isPlaying()) {
                videoView.stopPlayback(); // Stop video
            }
            videoView.suspend(); // Suspend VideoView
        } catch (Exception e) {
            Log.e("VideoView", "Error in onBackPressed", e);
        }
    }

    private void stopVideoOnDestroy() {
        try {
            if (videoView.isPlaying()) {
                videoView.stopPlayback(); // Stop video
            }
            videoView.suspend(); // Suspend VideoView
        } catch (Exception e) {
            Log.e("VideoView", "Error releasing VideoView", e);
        }
    }

    /**
     * stopPreview and release have separate try blocks so a failing stopPreview still lets release
     * run; camera is nulled only after release succeeds, so a later call does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
                Log.e("Camera", "Error stopping preview", e);
            }

            try {
                camera.release();
                camera = null;
            } catch (Exception e) {
                Log.e("Camera", "Error releasing camera", e);
            }
        }
    }

    /**
     * After this, surfaceCreated opens the camera once the surface exists; it is called only when
     * the layout has the camera view.
     */
    private void setupSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Builds the report dialog: each of five reason labels files a report and leaves the call,
     * cancel only closes it, and the break button blocks the user the same way blckUser does.
     */
    private void showDialogAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(GirlsCallActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(GirlsCallActivity.this).inflate(R.layout.alertdialogue, viewGroup, false);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        TextView sexuetxt = alertDialog.findViewById(R.id.textView);
        TextView viotxt = alertDialog.findViewById(R.id.textView2);

        TextView nuditytxt = alertDialog.findViewById(R.id.textView1);

        TextView spamtxt = alertDialog.findViewById(R.id.textView3);

        TextView harmtxt = alertDialog.findViewById(R.id.textView4);

        AppCompatButton cancelbtn = alertDialog.findViewById(R.id.btn_cancel);
        AppCompatButton braekbtn = alertDialog.findViewById(R.id.btn_braek);


        if (sexuetxt != null) {
            // All five reason handlers write the same record shape; the record holds the video URL
            // and the time, and the chosen reason is not part of it.
            sexuetxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the user now shown; nothing is reported before a user has loaded.
                    if (currentUser == null) {
                        return;
                    }

                    FemaleCall user = currentUser;
                    DatabaseReference reportRef = FirebaseDatabase.getInstance()
                            .getReference("ReportUser").push();

                    // Create a Map to store report data
                    Map<String, Object> reportData = new HashMap<>();
                    reportData.put("videoUrl", user.getVideo());
                    reportData.put("reportedAt", System.currentTimeMillis()); // Add the current timestamp

                    // Save the report data to the reportRef
                    reportRef.setValue(reportData);

                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(GirlsCallActivity.this, "Your report submitted successfully", Toast.LENGTH_SHORT).show();

                    if (videoView != null) {
                        // Playback is stopped on a separate thread while back() starts the next
                        // screen straight away without waiting for it.
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                    // The activity is finished by back() before the dialog is dismissed.
                    back();
                    alertDialog.dismiss();
                }
            });
        }
        if (viotxt != null) {
            viotxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");

                    if (currentUser == null) {
                        return;
                    }

                    FemaleCall user = currentUser;
                    DatabaseReference reportRef = FirebaseDatabase.getInstance()
                            .getReference("ReportUser").push();

                    // Create a Map to store report data
                    Map<String, Object> reportData = new HashMap<>();
                    reportData.put("videoUrl", user.getVideo());
                    reportData.put("reportedAt", System.currentTimeMillis()); // Add the current timestamp

                    // Save the report data to the reportRef
                    reportRef.setValue(reportData);

                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(GirlsCallActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();

                    if (videoView != null) {
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                    back();
                    alertDialog.dismiss();
                }
            });
        }
        if (nuditytxt != null) {
            nuditytxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");

                    if (currentUser == null) {
                        return;
                    }

                    FemaleCall user = currentUser;
                    DatabaseReference reportRef = FirebaseDatabase.getInstance()
                            .getReference("ReportUser").push();

                    // Create a Map to store report data
                    Map<String, Object> reportData = new HashMap<>();
                    reportData.put("videoUrl", user.getVideo());
                    reportData.put("reportedAt", System.currentTimeMillis()); // Add the current timestamp

                    // Save the report data to the reportRef
                    reportRef.setValue(reportData);

                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(GirlsCallActivity.this, "Blocked successfully Thanks", Toast.LENGTH_SHORT).show();

                    if (videoView != null) {
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                    back();
                    alertDialog.dismiss();
                }
            });
        }
        if (spamtxt != null) {
            spamtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");

                    if (currentUser == null) {
                        return;
                    }

                    FemaleCall user = currentUser;
                    DatabaseReference reportRef = FirebaseDatabase.getInstance()
                            .getReference("ReportUser").push();

                    // Create a Map to store report data
                    Map<String, Object> reportData = new HashMap<>();
                    reportData.put("videoUrl", user.getVideo());
                    reportData.put("reportedAt", System.currentTimeMillis()); // Add the current timestamp

                    // Save the report data to the reportRef
                    reportRef.setValue(reportData);

                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(GirlsCallActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();

                    if (videoView != null) {
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                    back();
                    alertDialog.dismiss();
                }
            });
        }
        if (harmtxt != null) {
            harmtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");

                    if (currentUser == null) {
                        return;
                    }

                    FemaleCall user = currentUser;
                    DatabaseReference reportRef = FirebaseDatabase.getInstance()
                            .getReference("ReportUser").push();

                    // Create a Map to store report data
                    Map<String, Object> reportData = new HashMap<>();
                    reportData.put("videoUrl", user.getVideo());
                    reportData.put("reportedAt", System.currentTimeMillis()); // Add the current timestamp

                    // Save the report data to the reportRef
                    reportRef.setValue(reportData);

                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(GirlsCallActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();

                    if (videoView != null) {
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                    back();

                    alertDialog.dismiss();
                }
            });
        }

        if (cancelbtn != null) {
            cancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }

        if (braekbtn != null) {
            braekbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed first here, before the write is started and back()
                    // runs.
                    alertDialog.dismiss();
                    String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    // Same preconditions as in blckUser: a signed-in user and a non-null
                    // currentUser.
                    String videoUrl = currentUser.getName();

                    // Reference to the user's "Blocked" node
                    DatabaseReference blockRef = FirebaseDatabase.getInstance()
                            .getReference("Blocked")
                            .child(userId)
                            .child(videoUrl);

                    // Create data to save (user name and timestamp)
                    Map<String, Object> blockData = new HashMap<>();
                    blockData.put("name", currentUser.getName()); // Save the user name
                    blockData.put("timestamp", System.currentTimeMillis()); // Save block timestamp

                    // Save the data under the user's "Blocked" node
                    blockRef.setValue(blockData).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {

                                Toast.makeText(GirlsCallActivity.this, "User blocked", Toast.LENGTH_SHORT).show();

                                if (!isFinishing() && alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }

                            }
                        }
                    });
                    // back() runs after the write is started; the completion listener later finds
                    // the activity finishing and skips its dismiss.
                    back();

                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(GirlsCallActivity.this, "User Blocked Successfully", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Shows the user at currentIndex and starts loading that user's clip; the call screen appears
     * only once the clip is prepared, and every way out of the clip ends in back().
     */
    private void showNextUser() {
        // With no users nothing starts and no timeout is posted, so the loading view stays up.
        if (usersList == null || usersList.isEmpty()) {
            return;
        }

        // Wraps a saved index that runs past the end, e.g. saved index 5 with a five-user list
        // starts again at 0.
        if (currentIndex >= usersList.size()) {
            currentIndex = 0;
        }

        currentUser = usersList.get(currentIndex);
        name.setText(currentUser.getName());
        // The loading view covers the screen until onPrepared swaps it for the call view.
        load.setVisibility(View.VISIBLE);

        Uri video = Uri.parse(currentUser.getVideo());
        videoView.setVideoURI(video);

        // Leave the call if the video is not prepared within 10 seconds
        Handler timeoutHandler = new Handler();
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The isFinishing check keeps a late timeout from opening LoadingCalls after the
                // activity has already left by another route.
                if (!isFinishing()) {
                    back();
                }
            }
        };

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Removing the timeout first keeps a clip that prepares in time from being cut off
                // later.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                videoView.start();
                // The countdown starts only when the clip is ready, so the random call length is
                // measured from the start of playback, not from loading.
                countDownTimer.start();
                // The index moves on and is saved only once a clip plays, e.g. index 2 plays and 3
                // is saved; a clip that fails or times out before preparing is tried again at the
                // same index next time.
                currentIndex++;
                if (prefManager != null) {
                    prefManager.saveIndex(currentIndex);
                }
                // Errors while swapping the two views are ignored, so playback and the timer keep
                // running.
                try {
                    call.setVisibility(View.VISIBLE);
                    load.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }
            }
        });

        // Posted after the listener is set, so onPrepared always has a timeout to remove; 10000 ms
        // is the ten-second limit.
        timeoutHandler.postDelayed(timeoutRunnable, 10000);

        // The call ends with the clip even when countdown time remains, just as onFinish ends it
        // while the clip is still playing; whichever comes first wins.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (prefManager != null) {
                    prefManager.saveIndex(currentIndex);
                }
                // Cancelling stops onFinish from calling back() again after this listener has
                // already done so.
                countDownTimer.cancel();
                if (videoView != null) {
                    new Thread(() -> {
                        try {
                            if (videoView.isPlaying()) {
                                videoView.stopPlayback(); // Stop video
                            }
                            videoView.suspend(); // Suspend VideoView
                        } catch (Exception e) {
                            Log.e("VideoView", "Error stopping video", e);
                        }
                    }).start();
                }
                back();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Any exception while cancelling or starting the stop thread is ignored, so back()
                // still runs.
                try {
                    countDownTimer.cancel();
                    if (videoView != null) {
                        new Thread(() -> {
                            try {
                                if (videoView.isPlaying()) {
                                    videoView.stopPlayback(); // Stop video
                                }
                                videoView.suspend(); // Suspend VideoView
                            } catch (Exception e) {
                                Log.e("VideoView", "Error stopping video", e);
                            }
                        }).start();
                    }
                } catch (Exception e) {

                }
                back();
                // Returning true marks the error as handled, so VideoView does not also run the
                // completion listener afterwards.
                return true;
            }
        });
    }

    /**
     * Posts a report notification on its own channel; it uses id 1 like showNotificationBlock, so
     * either one replaces the last notification from this screen.
     */
    final void showNotification(String title, String message) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26 on; creating a channel whose id already exists keeps that
        // channel, so calling this on every notification is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.notify(1, builder.build());
    }

    /**
     * Same as showNotification but on the "block_channel" channel, so the user can mute block
     * notices apart from report notices.
     */
    private void showNotificationBlock(String title, String message) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.notify(1, builder.build());
    }

    /**
     * Called from surfaceCreated once the preview surface exists; the 90 degree orientation turns
     * the preview upright for a portrait screen.
     */
    private void startCamera() {
        try {
            // Open the front camera
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero-pads values up to 9 to two digits for the timer text, e.g. 7 becomes "07" while 12
     * stays "12".
     */
    public String checkDigit(int time) {
        if (time <= 9) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    /**
     * super.onBackPressed is not called, so for a value other than 0 or 1 a back press only stops
     * the timer and the clip and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (videoView != null) {
            // Stopping runs off the main thread so the next screen starts without waiting for the
            // player.
            new Thread(() -> stopVideoOnBackPress()).start();
        }
        if (value == 0) {
            startActivity(new Intent(this, CallSelectActivity.class));
            finish();
        } else if (value == 1) {
            startActivity(new Intent(this, CallSelectionTwo.class));
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // These flags let the screen show over the lock screen and keep it on during the call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        setContentView(R.layout.activity_girls_video_call);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPref = new SharedPref(this);


        image = findViewById(R.id.image);
        name = findViewById(R.id.name);
        textTimer = findViewById(R.id.timer);
        videoView = findViewById(R.id.video);
        end = findViewById(R.id.end);
        btnSound = findViewById(R.id.btnSound);
        btnCameraChanged = findViewById(R.id.btnCameraChanged);
        load = findViewById(R.id.load);
        call = findViewById(R.id.call);


        report = findViewById(R.id.report);
        blck = findViewById(R.id.blck);

        surfaceView = findViewById(R.id.camera);
        if (surfaceView != null) {
            setupSurfaceHolder();
        }

        nativeAdView = findViewById(R.id.nativeAdView);

        prefManager = new PrefManager(this);
        // Read before the fetch starts so that the first clip shown picks up from where the
        // previous visit left off.
        currentIndex = prefManager.getIndex();
        // Defaults to 0 when the extra is missing, which sends every exit through the value 0
        // routes.
        value = getIntent().getIntExtra("value", 0);

        times = getResources().getStringArray(R.array.times);
        if (times != null && times.length > 0) {
            // Pick a random call duration in milliseconds
            Random random = new Random();
            // nextInt(length) picks an index from 0 to length - 1, so every entry can be chosen.
            int randomNumber = random.nextInt(times.length);
            ttime = times[randomNumber];

            // The duration comes from the chosen string, e.g. "30000" gives a 30-second call with
            // about one tick a second; parseInt throws if the entry is not a whole number.
            countDownTimer = new CountDownTimer(Integer.parseInt(ttime), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Update UI elements
                    if (time < 10) {
                        // Produces "00:" plus the padded count, e.g. time 5 shows "00:05"; the
                        // count goes up by one after each display.
                        textTimer.setText("00:" + checkDigit(time));
                        time++;
                    } else {
                        textTimer.setText("00:" + checkDigit(time));
                        time++;
                    }
                }

                @Override
                public void onFinish() {
                    String message = "message button";
                    Bundle b = new Bundle();
                    b.putString("message", message);
                    // This event name marks calls ended by the countdown, unlike the one the end
                    // button logs.
                    firebaseAnalytics.logEvent("Dissconnect_Girls_VideoCall_AutoTime", b);
                    countDownTimer.cancel();
                    back();
                }
            };

        } else {
            Log.e("GirlsCallActivity", "Times array is null or empty!");
        }


        // Asynchronous: this returns at once, and showNextUser runs when the data arrives.
        fetchUsersFromFirebase();

        // Ending by hand logs its own analytics event and goes to ReconnectActivity rather than
        // LoadingCalls, passing the same value on.
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = "message button";
                Bundle b = new Bundle();
                b.putString("message", message);
                firebaseAnalytics.logEvent("Dissconnect_Girls_VideoCall_ByUser", b);
                countDownTimer.cancel();
                if (videoView != null) {
                    new Thread(() -> {
                        try {
                            if (videoView.isPlaying()) {
                                videoView.stopPlayback(); // Stop video
                            }
                            videoView.suspend(); // Suspend VideoView
                        } catch (Exception e) {
                            Log.e("VideoView", "Error stopping video", e);
                        }
                    }).start();
                }

                if (value == 0) {
                    Intent intent = new Intent(GirlsCallActivity.this, ReconnectActivity.class);
                    intent.putExtra("value", 0);
                    startActivity(intent);
                    GirlsCallActivity.this.finish();

                } else if (value == 1) {
                    Intent intent = new Intent(GirlsCallActivity.this, ReconnectActivity.class);
                    intent.putExtra("value", 1);
                    startActivity(intent);
                    GirlsCallActivity.this.finish();

                }

            }
        });

        // Switches only the icon and the flag.
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundEnabled) {
                    btnSound.setImageResource(R.drawable.ic_mic);
                    soundEnabled = false;
                } else {
                    btnSound.setImageResource(R.drawable.ic_micoff);
                    soundEnabled = true;
                }
            }
        });

        btnCameraChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is changed first, and isFront is flipped even when opening fails, so
                // the next press tries the other camera again.
                if (isFront) {
                    btnCameraChanged.setImageResource(R.drawable.ic_cameralin);
                    // Release the current camera
                    try {
                        // The held camera is released before another is opened, so the field never
                        // drops a camera that is still open.
                        releaseCamera();
                        // Open the rear camera
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                        // Set display orientation
                        try {
                            camera.setDisplayOrientation(90);
                            camera.setPreviewDisplay(surfaceHolder); // Attach preview to surface
                            camera.startPreview();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Log.e(getString(R.string.app_name), "failed to open Camera");
                        e.printStackTrace();
                    }

                    isFront = false;
                } else {
                    btnCameraChanged.setImageResource(R.drawable.ic_camera);

                    // Release the current camera
                    try {
                        releaseCamera();
                        // Open the front camera
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                        camera.setDisplayOrientation(90);
                        try {
                            camera.setPreviewDisplay(surfaceHolder); // Attach preview to surface
                            camera.startPreview();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Log.e(getString(R.string.app_name), "failed to open Camera");
                        e.printStackTrace();
                    }

                    isFront = true;
                }


            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogAlert();

            }
        });

        blck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blckUser();

            }
        });

    }

    /**
     * Stops the countdown so it cannot call back() after the activity is gone, stops the clip off
     * the main thread, frees the camera if surfaceDestroyed has not already done so, and destroys
     * the native ad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (videoView != null) {
            new Thread(() -> stopVideoOnDestroy()).start();
        }
        releaseCamera();

        if (nativeAdView != null) {
            nativeAdView.destroyAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Called on every surface change so the preview picks up the new surface size; it returns when
     * there is no surface and does nothing when no camera is held.
     */
    public void resetCamera() {
        if (surfaceHolder.getSurface() == null) {
            //preview surface does not exist
            return;
        }

        if (camera != null) {
            // The preview is stopped before the display is set again and restarted afterwards.
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size or format changes are applied by restarting the preview on the same camera.
        resetCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only now, once the surface the preview needs exists.
        startCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released on the main thread, before surfaceCreated can open it again.
        releaseCamera();
    }
}
