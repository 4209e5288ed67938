/*
 * Hosts a one-to-one video call whose media runs in a bundled HTML page inside a WebView, while
 * presence and signalling live under the Realtime Database node onlineusers. onCreate reads the
 * user, the other party and the room creator from the intent and loads the page. Each finished
 * page load calls initializePeer, which hands the page a fresh id and then runs CallStartTask. A
 * persistent listener on this user's own connId ends the call when that value becomes an empty
 * string. The flags isActivityLive and pageExit make late callbacks do nothing, and the intent
 * extra value picks which screens the exit paths open.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.databinding.ActivityVideoCallBinding;
import com.evdenia.videocall.videochat.livevideocall.model.StreamModel;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.module.InterfaceJava;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class VideoCallActivity extends BaseActivity {

    /**
     * This is the peer id handed to the page. It stays empty until initializePeer runs, then is
     * replaced by a new UUID on each page load, and the creator publishes it as connId.
     */
    String uniqueId = "";

    String connId;
    String friendName;
    /**
     * incoming is the other party's name from the intent and seeds friendsUsername. createdBy
     * names the room owner, whose onlineusers node the exit paths delete.
     */
    String incoming;
    String createdBy;
    boolean isPeerConnected = false;
    boolean isNewActivityLaunch = false;
    boolean isFrontCamera = true;

    FirebaseDatabase database;
    /**
     * Points at onlineusers, and every presence and connId read or write below is relative to it.
     */
    DatabaseReference firebaseRef;
    /**
     * This becomes null when the incoming extra is missing, and CallStartTask then falls back to
     * createdBy.
     */
    String friendsUsername = "";
    /**
     * These are the current mic and camera flags. isAudio is sent to the page as the string true
     * or false.
     */
    boolean isAudio = true, isVideo = true;
    String filePath ;
    int time = 0;
    /**
     * It is created in onCreate and cancelled by every exit and lifecycle path, so those paths
     * assume onCreate has run.
     */
    CountDownTimer countDownTimer;
    /**
     * Holds the last fullName read from Users/<friend>, and is copied to friendName only when
     * non-null.
     */
    String namestr;
    TextView textTimer;
    FirebaseAnalytics firebaseAnalytics;
    ImageView blck;
    private DatabaseReference blockRef;
    ImageView report;


    /**
     * The routing selector taken from the intent. 0 and 1 each lead to their own follow-up
     * screens. For any other number the exit paths start nothing and do not call finish, so the
     * activity stays open.
     */
    int value;

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Applies the facing mode reported by the page: user means front camera and environment means
     * rear. Any other string, null included, changes neither the flag nor the icon.
     */
    private void handleCameraSwitch(String cameraFacingMode) {


        if ("user".equals(cameraFacingMode)) {
            isFrontCamera = true;
            binding.vidBtn.setImageResource(R.drawable.camera_idle_icon);
        } else if ("environment".equals(cameraFacingMode)) {
            isFrontCamera = false;
            binding.vidBtn.setImageResource(R.drawable.video_icon);
        }

    }
    /**
     * The window draws edge to edge, so this pads the content root by the status and navigation
     * bar insets to keep the layout between them. It returns the same insets so child views still
     * receive them.
     */
    private static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        Window window = getWindow();

        // Lets content draw behind the system bars, and applySystemBarInsets then pads it back
        // inside them.
        WindowCompat.setDecorFitsSystemWindows(window, false);

                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

                if (windowInsetsController != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        windowInsetsController.setAppearanceLightStatusBars(true);
                    } else {
                        windowInsetsController.setAppearanceLightStatusBars(true);
                    }

                }



        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), VideoCallActivity::applySystemBarInsets);
        // Shows the call over the lock screen and keeps the display on for as long as this window
        // is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The binding must exist before setupWebView and the click listeners below touch its
        // views.
        binding = ActivityVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        auth = FirebaseAuth.getInstance();
        // A missing extra defaults to 0, the first routing choice.
        value = getIntent().getIntExtra("value", 0);
        firebaseRef = FirebaseDatabase.getInstance().getReference().child("onlineusers");
        // username, incoming and createdBy can each be null if the launching intent omits them.
        username = getIntent().getStringExtra("username");

        incoming = getIntent().getStringExtra("incoming");
        createdBy = getIntent().getStringExtra("createdBy");
        friendsUsername = incoming;

        textTimer = findViewById(R.id.timer);
        report = findViewById(R.id.report);
        blck = findViewById(R.id.blck);
        // Starts loading the call page, and each finished load then triggers initializePeer.
        setupWebView();
        // Captured here, so the timer shows time since the screen opened, not since start() was
        // called in CallStartTask.
        long startTime = System.currentTimeMillis();


        // With Long.MAX_VALUE and a 1 s interval the timer never reaches onFinish in practice.
        // Each tick recomputes elapsed wall time instead of counting ticks, so a late tick does
        // not drift. For example, 125 000 ms after startTime gives elapsed 125, minutes 2 and
        // seconds 5, shown as 02:05.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long currentTime = System.currentTimeMillis();
                long elapsedTime = (currentTime - startTime) / 1000;

                long minutes = elapsedTime / 60;
                long seconds = elapsedTime % 60;


                // %02d pads both parts to two digits, and minutes do not roll into hours, so 3725
                // s shows as 62:05.
                textTimer.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {

                countDownTimer.cancel();
            }
        };
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogReport();
            }
        });
        blck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blckUser();
            }
        });
        binding.micBtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before sending, so the page receives "false" when muting and
                // "true" when unmuting.
                isAudio = !isAudio;
                callJavaScriptFunction("javascript:toggleAudio(\"" + isAudio + "\")");
                if (isAudio) {
                    binding.micBtton.setImageResource(R.drawable.mic_btn_new);

                }else {
                    binding.micBtton.setImageResource(R.drawable.close_mic);
                }
            }
        });
        binding.vidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and flag are flipped at once. onCameraSwitched later overwrites them
                // with the facing mode the page actually reports.
                callJavaScriptFunction("javascript:switchCamera()");
                if (isFrontCamera) {
                    binding.vidBtn.setImageResource(R.drawable.video_icon);
                } else {
                    binding.vidBtn.setImageResource(R.drawable.camera_idle_icon);
                }
                isFrontCamera=!isFrontCamera;

            }
        });

        binding.endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "message button");
                firebaseAnalytics.logEvent("DisconnectCallBtn", bundle);
                // These flags must be cleared before connId is emptied. The own-connId listener in
                // disconnect then sees the empty value but returns early instead of opening
                // LoadingCalls.
                pageExit = true;
                isActivityLive = false;
                countDownTimer.cancel();
                binding.webViewCall.loadUrl("about:blank");
                // Both connIds are set to an empty string rather than removed, so listeners on
                // either side see an explicit empty value. Only the creator's node is deleted.
                firebaseRef.child(username).child("connId").setValue("");
                firebaseRef.child(friendsUsername).child("connId").setValue("");
                    firebaseRef.child(createdBy).removeValue();

                // This is the same routing as onBackPressed: value 0 or 1 is passed on to
                // ReconnectActivity.
                if (value==0){
                    startActivity(new Intent(VideoCallActivity.this, ReconnectActivity.class).putExtra("value",0));
                    finish();
                } else if (value==1) {
                    startActivity(new Intent(VideoCallActivity.this, ReconnectActivity.class).putExtra("value",1));
                    finish();
                }

            }
        });

        // disconnect needs firebaseRef and username, so it runs after both are set above.
        disconnect();




    }
    /**
     * Shows a confirm dialog. On yes, it writes a block entry, tears down the call and opens the
     * call selection screen chosen by value. On no, it only dismisses the dialog.
     */
    private void blckUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_block_user, viewGroup, false);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The buttons are looked up after show(), because the dialog's content exists only from
        // then on. A missing id leaves that button without a handler.
        AppCompatButton yesBtn=alertDialog.findViewById(R.id.yesBtn);

        AppCompatButton noBtn=alertDialog.findViewById(R.id.noBtn);

        if (noBtn!=null){

            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        }
        if (yesBtn!=null ){

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(VideoCallActivity.this,"User Blocked Successfully", Toast.LENGTH_SHORT).show();


                    // This expects a signed-in Firebase user. The block entry is keyed by that uid
                    // and then by the other party's username.
                    String blockedBy = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    String blockedUserName = friendsUsername;

                    DatabaseReference blockedRef = FirebaseDatabase.getInstance().getReference("Blocked")
                            .child(blockedBy)
                            .child(blockedUserName);

                    HashMap<String, Object> blockedData = new HashMap<>();
                    // friendName is set only after a profile listener has read fullName, so it can
                    // still be null here.
                    blockedData.put("name", friendName);
                    blockedData.put("timestamp", System.currentTimeMillis());

                    // The write completes asynchronously. The code below tears down the call and
                    // finishes without waiting for it.
                    blockedRef.setValue(blockedData)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {

                                        Toast.makeText( VideoCallActivity.this,"User blocked",Toast.LENGTH_SHORT).show();


                                        // The isShowing check prevents a second dismiss, since the
                                        // dialog is already dismissed right after the write is
                                        // issued.
                                        if (!isFinishing() && (alertDialog != null && alertDialog.isShowing())) {
                                            alertDialog.dismiss();
                                        }

}
                                }
                            });




                    alertDialog.dismiss();

                    // Flags are set first so that late Firebase callbacks are ignored, then the
                    // timer, page and database nodes are cleared.
                    pageExit=true;
                    isVideo = false;
                    isAudio = false;
                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    // Unlike ending the call, this deletes the other party's whole presence node,
                    // not just its connId.
                    firebaseRef.child(friendsUsername).removeValue();
                    firebaseRef.child(createdBy).setValue(null);

                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }


                }
            });

        }

    }

    /**
     * Each of the five reason options writes the same record: a new ReportUser entry carrying the
     * other party's username through setVideo, so the chosen reason itself is not stored. After
     * writing, each option ends the call like a block does. Cancel only dismisses the dialog, and
     * the block button writes the same Blocked entry as blckUser.
     */
    private void showDialogReport() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_options, viewGroup, false);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView nudityImage = alertDialog.findViewById(R.id.nudityImage);
        TextView weaponImage = alertDialog.findViewById(R.id.weaponImage);
        TextView scam = alertDialog.findViewById(R.id.scam);
        TextView hateSpeech = alertDialog.findViewById(R.id.hateSpeech);
        TextView other = alertDialog.findViewById(R.id.other);
        AppCompatButton cancelBtn = alertDialog.findViewById(R.id.cancelBtn);
        AppCompatButton blockedBtn = alertDialog.findViewById(R.id.blockedBtn);

        if (nudityImage != null) {
            nudityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoCallActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();


                    // blockRef is reassigned in every report handler, but it always points at
                    // ReportUser.
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel streamModel = new StreamModel();
                    String userId = friendsUsername;
                    streamModel.setVideo(userId);
                    // push() builds a unique, time-ordered key on the device, so repeated reports
                    // never overwrite each other.
                    String randomKey=blockRef.push().getKey();
                    blockRef.child(randomKey).setValue(streamModel);

                    // Show notification
                    showNotification("Report Submitted", "Your report has been successfully submitted.");




                    alertDialog.dismiss();
                    pageExit = true;

                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    firebaseRef.child(createdBy).setValue(null);
                    firebaseRef.child(friendsUsername).removeValue();
                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }

                }
            });
        }

        if (weaponImage != null) {
            weaponImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoCallActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();

                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    // Show notification
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    // Set data to Firebase
                    StreamModel streamModel = new StreamModel();
                    String userId = friendsUsername;
                    streamModel.setVideo(userId);
                    String randomKey=blockRef.push().getKey();
                    blockRef.child(randomKey).setValue(streamModel);

                    pageExit = true;

                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    firebaseRef.child(createdBy).setValue(null);
                    firebaseRef.child(friendsUsername).removeValue();

                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }
                }
            });
        }

        if (scam != null) {
            scam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoCallActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();

                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    // Show notification
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    // Set data to Firebase
                    StreamModel streamModel = new StreamModel();
                    String userId = friendsUsername;
                    streamModel.setVideo(userId);
                    String randomKey=blockRef.push().getKey();
                    blockRef.child(randomKey).setValue(streamModel);



                    pageExit = true;

                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("");
                    firebaseRef.child(friendsUsername).removeValue();
                    firebaseRef.child(createdBy).setValue(null);

                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }
                }
            });
        }

        if (hateSpeech != null) {
            hateSpeech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoCallActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    // Show notification
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    // Set data to Firebase
                    StreamModel streamModel = new StreamModel();
                    String userId = friendsUsername;
                    streamModel.setVideo(userId);
                    String randomKey=blockRef.push().getKey();
                    blockRef.child(randomKey).setValue(streamModel);


                    pageExit = true;

                    isActivityLive=false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    firebaseRef.child(friendsUsername).removeValue();
                    firebaseRef.child(createdBy).setValue(null);
                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }

                }
            });
        }

        if (other != null) {
            other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(VideoCallActivity.this, "Reported Successfully", Toast.LENGTH_SHORT).show();
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    // Show notification
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    // Set data to Firebase
                    StreamModel streamModel = new StreamModel();
                    String userId = friendsUsername;
                    streamModel.setVideo(userId);
                    String randomKey=blockRef.push().getKey();
                    blockRef.child(randomKey).setValue(streamModel);


                    pageExit = true;

                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    firebaseRef.child(friendsUsername).removeValue();
                    firebaseRef.child(createdBy).setValue(null);
                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }

                }
            });
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                }
            });
        }

        // Here the call is torn down first, and the Blocked entry is written afterwards.
        if (blockedBtn != null) {
            blockedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(VideoCallActivity.this,"User Blocked", Toast.LENGTH_SHORT).show();

                    pageExit=true;

                    isActivityLive = false;
                    countDownTimer.cancel();
                    binding.webViewCall.loadUrl("about:blank");
                    firebaseRef.child(friendsUsername).removeValue();
                    firebaseRef.child(createdBy).setValue(null);


                    String blockedBy = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    String blockedUserName = friendsUsername;

                    DatabaseReference blockedRef = FirebaseDatabase.getInstance().getReference("Blocked")
                            .child(blockedBy)
                            .child(blockedUserName);

                    HashMap<String, Object> blockedData = new HashMap<>();
                    blockedData.put("name", friendName);
                    blockedData.put("timestamp", System.currentTimeMillis());

                    blockedRef.setValue(blockedData)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {

                                        Toast.makeText( VideoCallActivity.this,"User blocked",Toast.LENGTH_SHORT).show();


                                        if (!isFinishing() && (alertDialog != null && alertDialog.isShowing())) {
                                            alertDialog.dismiss();
                                        }

                                    }
                                }
                            });

                    if (value==0) {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectActivity.class));
                        finish();
                    }
                    else if (value==1)
                    {
                        startActivity(new Intent(VideoCallActivity.this, CallSelectionTwo.class));
                        finish();
                    }


                }
            });
        }

    }

    /**
     * Posts on report_channel. From Android O a channel must exist before posting, and creating
     * one that already exists does not add a second.
     */
    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Both notification helpers use id 1, so a block notice replaces a report notice and the
        // other way round.
        notificationManager.notify(1, builder.build());
    }
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationManager.notify(1, builder.build());
    }

    public void onPeerConnected() {
        isPeerConnected = true;
    }

    /**
     * CallStartTask and the listeners read these flags. pageExit marks a deliberate exit.
     * isActivityLive is false while paused, stopped or leaving, and onResume sets it back to true.
     */
    boolean pageExit = false;
    boolean isActivityLive = true;


    /**
     * Back behaves like the end-call button: the same flag order, both connIds emptied, the
     * creator node removed, and ReconnectActivity opened for value 0 or 1.
     */
    @Override
    public void onBackPressed() {
        pageExit = true;
        isActivityLive = false;
        countDownTimer.cancel();
        binding.webViewCall.loadUrl("about:blank");
        firebaseRef.child(username).child("connId").setValue("");
        firebaseRef.child(friendsUsername).child("connId").setValue("");
        firebaseRef.child(createdBy).removeValue();
        if (value==0) {

            startActivity(new Intent(VideoCallActivity.this, ReconnectActivity.class).putExtra("value",0));
            finish();
        }
        else if (value==1)
        {
            startActivity(new Intent(VideoCallActivity.this, ReconnectActivity.class).putExtra("value",1));
            finish();
        }

    }

    /**
     * Watches this user's own connId for as long as the activity object lives. An empty string
     * means the call was ended elsewhere. Both sides' nodes are then cleared, and LoadingCalls is
     * opened with the same value.
     */
    public void disconnect() {
        try {
            DatabaseReference connidRef = firebaseRef.child(username).child("connId");
            connidRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
                    if (!isActivityLive) {
                        return;
                    }
                    // This local value shadows the routing field, which is why the branches below
                    // use VideoCallActivity.this.value.
                    String value = snapshot.getValue(String.class);
                    // A null value means the node is missing and is ignored. Only an explicit
                    // empty string ends the call.
                    if (value != null && value.isEmpty()) {
                        firebaseRef.child(username).child("connId").setValue("");
                        firebaseRef.child(friendsUsername).child("connId").setValue("");
                        isNewActivityLaunch = true;
                        countDownTimer.cancel();
                        firebaseRef.child(username).removeValue();
                        firebaseRef.child(friendsUsername).removeValue();
                        firebaseRef.child(createdBy).removeValue();
                        binding.webViewCall.loadUrl("about:blank");

                        if (VideoCallActivity.this.value==0) {
                            Intent in = new Intent(VideoCallActivity.this, LoadingCalls.class);
                            in.putExtra("male_or_female", "male");
                            in.putExtra("value", 0);
                            startActivity(in);
                            finish();
                        }
                        else if (VideoCallActivity.this.value==1)
                        {
                            Intent in = new Intent(VideoCallActivity.this, LoadingCalls.class);
                            in.putExtra("male_or_female", "male");
                            in.putExtra("value", 1);
                            startActivity(in);
                            finish();
                        }


                    }
                }

                @Override
                public void onCancelled(@NonNull @NotNull DatabaseError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Final teardown sets the flags first so pending callbacks return early. It then asks the
        // page to close its connection, deletes the nodes of both parties and the creator, and
        // blanks the page.
        isVideo = false;
        isAudio = false;
        pageExit = true;
        isPeerConnected = false;
        isActivityLive = false;
        countDownTimer.cancel();
        callJavaScriptFunction("javascript:destroyConnection()");
        firebaseRef.child(friendsUsername).removeValue();
        firebaseRef.child(username).removeValue();
        firebaseRef.child(createdBy).removeValue();
        binding.webViewCall.loadUrl("about:blank");
        super.onDestroy();
    }

    /**
     * Leaving the foreground deletes all three presence nodes and unloads the page. isActivityLive
     * stays false until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        firebaseRef.child(friendsUsername).removeValue();
        firebaseRef.child(username).removeValue();
        firebaseRef.child(createdBy).removeValue();
        binding.webViewCall.loadUrl("about:blank");
        isActivityLive = false;


    }

    /**
     * Posts to the WebView's queue so that evaluateJavascript runs on the main thread even when
     * the caller is on another thread. The result callback is null, so any return value is
     * discarded.
     */
    public void callJavaScriptFunction(final String function) {
        binding.webViewCall.post(new Runnable() {
            @Override
            public void run() {
                binding.webViewCall.evaluateJavascript(function, null);
            }
        });
    }


    /**
     * Returns a new random UUID on every call, so each page load gets a distinct peer id.
     */
    public String getUniqueId() {
        return UUID.randomUUID().toString();
    }


    /**
     * Runs from onPageFinished. The init call is queued first and gives the page its peer id.
     * CallStartTask then runs 200 ms later on the main thread's looper.
     */
    @SuppressLint("SuspiciousIndentation")
    public void initializePeer() {
        uniqueId = getUniqueId();
        callJavaScriptFunction("javascript:init(\"" + uniqueId + "\")");
        new Handler().postDelayed(new CallStartTask(this), 200);

    }


    /**
     * Adds a persistent listener on the other party's connId. Each call attaches another listener,
     * and none is removed in this class.
     */
    public void listenConnId() {
        firebaseRef.child(friendsUsername).child("connId").addValueEventListener(new ConnIdListener(this));
    }

    public void sendCallRequest() {
        listenConnId();


    }


    /**
     * Sets up the WebView for the call page: JavaScript on, pages at file URLs allowed to read
     * other files and origins, media autoplay without a user gesture, no cache and DOM storage on.
     * InterfaceJava is exposed to page script as window.Android.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        binding.webViewCall.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Grants every resource the page requests, such as camera and microphone, without
                // a prompt. The app's own Android permissions still decide whether the devices can
                // actually open.
                request.grant(request.getResources());
            }
        });

        WebSettings webSettings = binding.webViewCall.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);



        binding.webViewCall.addJavascriptInterface(new InterfaceJava(this), "Android");
        loadVideoCall();
    }

    /**
     * Loads the bundled call page from assets and installs the client whose onPageFinished starts
     * peer setup. shouldOverrideUrlLoading keeps every navigation inside this WebView.
     */
    public void loadVideoCall() {
       filePath = "file:android_asset/call.html";
        binding.webViewCall.loadUrl(filePath);

        binding.webViewCall.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                initializePeer();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.webViewCall.loadUrl(filePath);

    }

    /**
     * Assigned in onCreate, and every method that touches views relies on it being set.
     */
    ActivityVideoCallBinding binding;


    FirebaseAuth auth;
    /**
     * Filled from the intent extra, and stays null if that extra is missing.
     */
    String username = "";

    /**
     * Marks the activity as not live so Firebase callbacks are ignored, and cancels the on-screen
     * timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        isPeerConnected = false;
        isActivityLive = false;
        countDownTimer.cancel();

    }



    /**
     * Re-enables callbacks first, then leaves for the dashboard if no connected network is found.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityLive = true;
        if (!isNetworkAvailable()){
            countDownTimer.cancel();
            startActivity(new Intent(this, DashbordActivity.class));
            finish();
        }


    }

    /**
     * Entry point for facing-mode changes, which may come from outside the main thread, such as
     * the page bridge. The view update is moved onto the UI thread.
     */
    public void onCameraSwitched(String cameraFacingMode) {
        runOnUiThread(() -> handleCameraSwitch(cameraFacingMode));
    }
}
