/*
 * Plays a single video passed in by intent as a "live" session, with a looping player, a seconds
 * counter, a scripted chat list and report and block dialogs. onCreate reads the name, country,
 * image and video extras, builds the views and shows a spinner until the player is prepared. The
 * first prepare starts the timer. The timer either sends premium users back to StreamMainActivity
 * after 300 seconds or shows the premium dialog to other users after 25 seconds. Every exit path
 * (the close button, the block and report choices, the timer and the premium dialog) starts
 * StreamMainActivity and finishes this activity. Report choices also write a record under the
 * ReportUser node in Firebase Realtime Database.
 */
package com.evdenia.videocall.videochat.livevideocall.stream;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.VipActivity;
import com.evdenia.videocall.videochat.livevideocall.adapter.RecyclerViewAdapter;
import com.evdenia.videocall.videochat.livevideocall.adapter.ViewPagerAdapter;
import com.evdenia.videocall.videochat.livevideocall.databinding.ActivityStartStreamBinding;
import com.evdenia.videocall.videochat.livevideocall.model.Data;
import com.evdenia.videocall.videochat.livevideocall.model.StreamModel;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Screen for one video session. Its state is shared between the timer runnable, the player
 * listeners and the dialog click handlers: timerStarted, startTime, elapsedTime, vid and the data
 * list.
 */
public class StartStreamActivity extends BaseActivity {
    /**
     * Log tag string.
     */
    private static final String TAG = "Liveactrivity";

    ActivityStartStreamBinding binding;
    EditText editText;
    ImageView send, btnClose, imgprofile;
    /**
     * Video URI string from the "video" intent extra. Report handlers also copy it into each
     * ReportUser record.
     */
    String vid;
    TextView timerTextView,tvGirlName,tvcountryName;
    VideoView videoView;
    ProgressDialog progressDialog;
    SharedPref sharedPref;
    FirebaseAnalytics firebaseAnalytics;
    DatabaseReference blockRef;
    long startTime;
    /**
     * Main-looper handler that drives the seconds timer. onDestroy clears it so no pending tick
     * fires after the activity is gone.
     */
    Handler handler;
    ViewPagerAdapter viewPagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    RecyclerView recyclerView;
    RecyclerViewAdapter recycler_view_adapter;
    /**
     * Chat rows shown by recyclerView. StudentDataPrepare seeds it and the send button appends to
     * it.
     */
    private List<Data> data = new ArrayList<>();
    /**
     * Holds the last text taken from editText by the send button.
     */
    String test = null;



    //Random images /text
    ArrayList<String> personNames = new ArrayList<>(Arrays.asList("20$", "25$", "35$", "20$", "25$", "30$", "20$", "20$", "25$", "30$", "30$", "30$", "30$", "30$"));
    /**
     * Both this list and personNames hold 14 entries, so the same index fits either list.
     */
    ArrayList<Integer> personImages =
            new ArrayList<>(Arrays.asList(
                    R.drawable.img_8,
                    R.drawable.img_14,
                    R.drawable.img_32,
                    R.drawable.img_41,
                    R.drawable.img_44,
                    R.drawable.img_80,
                    R.drawable.img_88,
                    R.drawable.img_90,
                    R.drawable.img_98,
                    R.drawable.img_144,
                    R.drawable.img_148,
                    R.drawable.img_150,
                    R.drawable.img_158,
                    R.drawable.loaction));

    /**
     * Appends nine fixed name and message pairs to data. onCreate calls it after the adapter is
     * attached, so a refresh is still needed for these rows to show.
     */
    private void StudentDataPrepare() {

        Data student = new Data("sai", "Hi Call me");
        data.add(student);

        student = new Data("sai raj", "Inbox me");
        data.add(student);

        student = new Data("raghu", "Amazing");
        data.add(student);

        student = new Data("raj", "How are you");
        data.add(student);

        student = new Data("amar", "Please inbox me");
        data.add(student);

        student = new Data("bapu", "Hi beautiful");
        data.add(student);

        student = new Data("chandra", "beautiful girl");
        data.add(student);

        student = new Data("deraj", "come inbox");
        data.add(student);

        student = new Data("eshanth", "please contact me");
        data.add(student);


        // The comparator returns 0 for every pair, so all elements compare equal. Collections.sort
        // is stable, so the insertion order of the nine rows stays as written.
        Collections.sort(data, new Comparator<Data>() {

            public int compare(Data o1, Data o2) {
                return (0);
            }

        });
    }


    /**
     * Value shown by the timer, in whole seconds counted from 1. The premium cut-offs of 25 and
     * 300 are checked against it.
     */
    int elapsedTime = 1;
    /**
     * Guards the prepared listener so only the first prepare starts playback and the timer. Exit
     * paths reset it to false.
     */
    private boolean timerStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags below let the screen show over the lock screen and keep the display on while
        // the video plays.
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Data binding inflates the layout. The views are then looked up by id with findViewById
        // instead of through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_stream);

        sharedPref = new SharedPref(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        editText = findViewById(R.id.editText);
        send = findViewById(R.id.send);
        btnClose = findViewById(R.id.btnClose);
        imgprofile=findViewById(R.id.imgProfile);
        tvGirlName=findViewById(R.id.tvName);
        tvcountryName=findViewById(R.id.tvCountryName);
        videoView = findViewById(R.id.videoView);


        timerTextView = findViewById(R.id.tvTimer);

        // The spinner stays up until onPrepared dismisses it. It is cancelable, so the user can
        // close it before the video is ready.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Wait a Moment...");
        progressDialog.setTitle("Connecting Live Girls");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(true);

        // The intent extras come from the caller. If an extra is missing, the text or image view
        // gets null.
        String name=getIntent().getStringExtra("name");
        String country=getIntent().getStringExtra("country");
        String img=getIntent().getStringExtra("image");
        vid = getIntent().getStringExtra("video");

        tvGirlName.setText(name);
        tvcountryName.setText(country);
        Glide.with(this).load(img).into(imgprofile);

        // Bound to the main looper, so timer ticks run on the UI thread and can touch
        // timerTextView and videoView directly.
        handler = new Handler(Looper.getMainLooper());

        // Player setup sits inside a try block whose catch does nothing. If parsing or setting the
        // URI throws, playback never prepares, and the spinner and timer do not start or stop on
        // their own.
        try {
            Uri videoUri = Uri.parse(vid);

            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            // Returning true marks the error as handled. MediaPlayer then shows no error dialog of
            // its own and does not call the completion listener.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    return true;
                }
            });

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation can be reported more than once for one VideoView. The flag keeps
                    // a second prepare from resetting startTime and posting a second timer loop.
                    if (!timerStarted) {
                        videoView.start();
                        progressDialog.dismiss();
                        startTimer();
                        timerStarted = true;
                    }
                }
            });

            // Restarting on completion makes the clip loop without being prepared again, so the
            // timer keeps counting across loops.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });

        } catch (Exception e) {
        }


        // Clears the input field before the chat list is wired up.
        editText.setText("");
        recyclerView = findViewById(R.id.recyclerView);
        recycler_view_adapter = new RecyclerViewAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(StartStreamActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycler_view_adapter);
        // Called after setAdapter. The first rows appear when the adapter next redraws or is
        // notified.
        StudentDataPrepare();


        // A second, local Handler created on the calling thread's looper. It shadows the handler
        // field, so onDestroy's removeCallbacksAndMessages on the field does not clear this loop.
        final Handler handler = new Handler();
        // Auto-scroll loop, first run 1.2 s after onCreate. count starts at 0 and flag starts
        // true, so each tick adds 1 to count and scrolls toward position 9. With the nine seeded
        // rows the loop reschedules while count is below 9 and stops after the ninth tick, about
        // 10.8 s in. Each message the user sends raises getItemCount and adds one more tick.
        handler.postDelayed(new Runnable() {
            int count = 0;
            boolean flag = true;

            @Override
            public void run() {
                if (count < recycler_view_adapter.getItemCount()) {
                    if (count == recycler_view_adapter.getItemCount() + 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    if (flag) {
                        count++;
                    } else {
                        count--;
                    }
                    // Always targets position 9, the row just past the nine seeded entries,
                    // whatever count is.
                    recyclerView.smoothScrollToPosition(9);
                    handler.postDelayed(this, 1200);
                }
            }
        }, 1200);


        //Send Btn
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The text is taken as typed, so an empty field still appends a row with empty
                // text.
                test = editText.getText().toString();
                if (data.size() >= 0) {
                    Data s = new Data("You", test);
                    editText.setText("");
                    // Inserting at index data.size() appends the row at the end, below the seeded
                    // messages.
                    data.add(data.size(), s);

                    // A full refresh is used, which also draws the seeded rows if they have not
                    // been shown yet.
                    recycler_view_adapter.notifyDataSetChanged();

                }


            }
        });

    }



    //Report Dialog
    public void onClickReview(View view) {

        // Opens the report dialog. Its own handlers do the reporting and navigation.
        showDialogAlert();


    }


    //Close Button
    public void onClickClose(View view) {

        // Both branches do the same thing: log Live_Disconnect with a message entry, open
        // StreamMainActivity, finish and clear timerStarted.
        if (sharedPref.getPremium()) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "message button");
            firebaseAnalytics.logEvent("Live_Disconnect", bundle);
            startActivity(new Intent(this, StreamMainActivity.class));
            finish();
            timerStarted = false;

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("message", "message button");
            firebaseAnalytics.logEvent("Live_Disconnect", bundle);
            startActivity(new Intent(this, StreamMainActivity.class));
            finish();
            timerStarted = false;

        }

    }





    //Timer
    private void startTimer() {


        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // count depends only on time since playback began.
        startTime = SystemClock.elapsedRealtime();

        timerTextView.setVisibility(View.VISIBLE);
        // The first tick runs at once. Later ticks come from postDelayed with 1000 ms.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long currentTime = SystemClock.elapsedRealtime();
                long timeElapsed = currentTime - startTime;

                // Adding 1 makes the first tick show "1 sec". For example, 24,400 ms elapsed gives
                // 24 + 1 = 25, which reaches the non-premium limit about 24 seconds into playback.
                elapsedTime = (int) (timeElapsed / 1000) + 1;

                timerTextView.setText(elapsedTime + " sec"); // Show the elapsed time

                // The premium flag is read again on every tick, so a change in SharedPref during
                // the session takes effect on the next second.
                if (sharedPref.getPremium()) {
                    // For a premium user the loop runs until the display reaches 300, about 299 s
                    // of real time. At that point the loop stops and the activity leaves.
                    if (elapsedTime < 300) {

                        handler.postDelayed(this, 1000);
                    } else {
                        Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                        startActivity(intent);
                        finish();

                        // The position is read on a worker thread, but stopPlayback is posted back
                        // to the UI thread because VideoView must be changed there.
                        if (videoView != null && videoView.isPlaying()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final int currentPosition = videoView.getCurrentPosition();

                                    runOnUiThread(new Runnable() {

                                        public void run() {
                                            videoView.stopPlayback();

                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                } else {
                    // No reschedule happens past this point, so the label stays at "25 sec" and
                    // the premium dialog is the only way out.
                    if (elapsedTime < 25) {

                        handler.postDelayed(this, 1000);
                    } else {
                        // The dialog is shown before playback stops. Closing it is the non-premium
                        // exit path.
                        showPremiumDialog();
                        if (videoView != null && videoView.isPlaying()) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final int currentPosition = videoView.getCurrentPosition();

                                    runOnUiThread(new Runnable() {

                                        public void run() {
                                            videoView.stopPlayback();

                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onBackPressed() {

        // Does not call super, so the back key neither finishes the activity nor stops the timer;
        // it only shows this hint.
        Toast.makeText(this, "Click to Disconnect Button", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Drops pending timer ticks so none runs after destroy and starts another activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Inflates R.menu.main into the options menu and returns the superclass result.
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Click target for the block control. It only opens the block dialog.
     */
    public void onBlck(View view) {
        blckUser();


    }
    /**
     * Shows the block dialog. Buttons are looked up on the shown dialog, so show() must come
     * first, or findViewById returns null before the content is attached.
     */
    private void blckUser() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.blck_layout, viewGroup, false);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        AppCompatButton button = alertDialog.findViewById(R.id.btnBlock);
        AppCompatButton button2 = alertDialog.findViewById(R.id.btnUnblock);
        // The null checks cover a layout without these ids; the dialog then only closes by the
        // usual cancel routes.
        if (button != null) {
            // btnBlock only dismisses the dialog and leaves the session running.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    alertDialog.dismiss();


                }
            });
        }
        if (button2 != null) {
            // btnUnblock ends the session: it opens StreamMainActivity, finishes, calls
            // showNotificationBlock and shows the "blocked" toast. dismiss still runs because
            // finish does not destroy the activity at once.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();

                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(StartStreamActivity.this, "User Blocked Successfully", Toast.LENGTH_SHORT).show();


                    alertDialog.dismiss();
                }
            });
        }

    }



    /**
     * Shows the report dialog. Five reason labels and btnOk each end the session, and btnCancel
     * only closes the dialog.
     */
    private void showDialogAlert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dailog_view1, viewGroup, false);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        TextView fake = alertDialog.findViewById(R.id.txtFake);
        TextView inappropriate = alertDialog.findViewById(R.id.txtMsg);
        TextView inappropriatePro = alertDialog.findViewById(R.id.txtImm);
        TextView spam = alertDialog.findViewById(R.id.txtQuit);
        TextView bycomercial = alertDialog.findViewById(R.id.txtCmrcl);
        AppCompatButton button2 = alertDialog.findViewById(R.id.btnCancel);
        AppCompatButton button = alertDialog.findViewById(R.id.btnOk);
        if (fake != null) {
            fake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Writes a record to ReportUser under a key from push(). Firebase builds these
                    // keys from time plus randomness, so repeated reports add new children instead
                    // of overwriting. Only the video field of StreamModel is set.
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel modal = new StreamModel();
                    modal.setVideo(vid);
                    String key = blockRef.push().getKey();
                    blockRef.child(key).setValue(modal);
                    // Uses notification id 1, so each new report replaces the previous report
                    // notification instead of stacking.
                    showNotification("Report Submitted", "Your report has been successfully submitted.");


                    Toast.makeText(StartStreamActivity.this, "Your report submitted successfully", Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed before finish so its window is not still attached
                    // when the activity is destroyed.
                    alertDialog.dismiss();

                    // Same stop routine as the timer: read the position off the UI thread, then
                    // run stopPlayback on it.
                    if (videoView != null && videoView.isPlaying()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int currentPosition = videoView.getCurrentPosition();

                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        videoView.stopPlayback();

                                    }
                                });
                            }
                        }).start();
                    }

                    // After reporting, the user goes back to StreamMainActivity and this screen is
                    // removed from the back stack.
                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();





                }
            });
        }
        // Same write, notification and exit as the txtFake reason. Only the toast text differs.
        if (inappropriate != null) {
            inappropriate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel modal = new StreamModel();
                    modal.setVideo(vid);
                    String key = blockRef.push().getKey();
                    blockRef.child(key).setValue(modal);
                    showNotification("Report Submitted", "Your report has been successfully submitted.");

                    Toast.makeText(StartStreamActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();

                    if (videoView != null && videoView.isPlaying()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int currentPosition = videoView.getCurrentPosition();

                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        videoView.stopPlayback();

                                    }
                                });
                            }
                        }).start();
                    }

                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
        }
        // Same report write as the other reasons. Its toast says "Blocked successfully Thanks".
        if (inappropriatePro != null) {
            inappropriatePro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel modal = new StreamModel();
                    modal.setVideo(vid);
                    String key = blockRef.push().getKey();
                    blockRef.child(key).setValue(modal);
                    showNotification("Report Submitted", "Your report has been successfully submitted.");

                    Toast.makeText(StartStreamActivity.this, "Blocked successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();

                    if (videoView != null && videoView.isPlaying()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int currentPosition = videoView.getCurrentPosition();

                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        videoView.stopPlayback();
                                    }
                                });
                            }
                        }).start();
                    }

                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
        }

        // Same report write and exit as the other reasons.
        if (spam != null) {
            spam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel modal = new StreamModel();
                    modal.setVideo(vid);
                    String key = blockRef.push().getKey();
                    blockRef.child(key).setValue(modal);
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(StartStreamActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();

                    if (videoView != null && videoView.isPlaying()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int currentPosition = videoView.getCurrentPosition();

                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        videoView.stopPlayback();

                                    }
                                });
                            }
                        }).start();
                    }
                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
        }


        // Same report write and exit as the other reasons.
        if (bycomercial != null) {
            bycomercial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    blockRef = FirebaseDatabase.getInstance().getReference().child("ReportUser");
                    StreamModel modal = new StreamModel();
                    modal.setVideo(vid);
                    String key = blockRef.push().getKey();
                    blockRef.child(key).setValue(modal);
                    showNotification("Report Submitted", "Your report has been successfully submitted.");
                    Toast.makeText(StartStreamActivity.this, "Your report submitted successfully Thanks", Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();

                    if (videoView != null && videoView.isPlaying()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final int currentPosition = videoView.getCurrentPosition();

                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        videoView.stopPlayback();

                                    }
                                });
                            }
                        }).start();
                    }
                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
        }
        // btnCancel only closes the dialog. Playback and the timer keep running.
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    alertDialog.dismiss();


                }
            });
        }

        // btnOk writes no report. It calls showNotificationBlock, shows a toast and leaves for
        // StreamMainActivity.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();

                    showNotificationBlock("User Blocked", "User Blocked Successfully");
                    Toast.makeText(StartStreamActivity.this, "User Blocked", Toast.LENGTH_SHORT).show();



                    Intent intent = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
        }


    }

    //Reprot Notification
    final void showNotification(String title, String message) {
        // Create a notification channel for devices running Android Oreo and above
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26). Creating a channel that
        // already exists with the same id only updates its name and description, so calling this
        // on every report is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Create the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Show the notification
        notificationManager.notify(1, builder.build());
    }

    //Block Notification
    private void showNotificationBlock(String s, String message) {
        // Same channel setup as showNotification but under the "block_channel" id.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Only creates the channel on Oreo and later. No notification is built or posted here, and
        // the title and message parameters are not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

        }

    }

    //Show  dialog Alert
    final void showPremiumDialog() {
        // Premium gate shown when a non-premium session passes 25 seconds.
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_dialog);
        // Not cancelable, so neither back nor an outside tap closes it. The close button is the
        // only control here that leaves the screen.
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The transparent background lets the layout draw its own shape. The width and height
        // copied into layoutParams take effect only at setAttributes just before show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ImageView home;
        AppCompatButton premium;
        ImageView close;


        // btn_later is looked up but gets no listener here.
        home = dialog.findViewById(R.id.btn_later);
        premium = dialog.findViewById(R.id.btn_premium);
        close = dialog.findViewById(R.id.btn_close_dialog);

        // These lookups assume premium_dialog contains these ids. A missing id gives null and
        // these setOnClickListener calls would throw.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches log Live_Disconnect, open StreamMainActivity, finish and clear
                // timerStarted. Only the non-premium branch dismisses the dialog first.
                if (sharedPref.getPremium()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("Live_Disconnect", bundle);
                    Intent startNewActivity = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(startNewActivity);
                    finish();
                    timerStarted = false;

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "message button");
                    firebaseAnalytics.logEvent("Live_Disconnect", bundle);
                    Intent startNewActivity = new Intent(StartStreamActivity.this, StreamMainActivity.class);
                    startActivity(startNewActivity);
                    finish();
                    timerStarted = false;
                    dialog.dismiss();
                }
            }
        });

        premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens VipActivity on top without closing the dialog or finishing. Coming back
                // returns to the stopped video with the dialog still up.
                Intent i = new Intent(StartStreamActivity.this, VipActivity.class);
                startActivity(i);
            }
        });

        // Showing the dialog can throw once the activity is finishing; the exception is caught and
        // the dialog is simply not shown.
        try {
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
        }


    }
}
