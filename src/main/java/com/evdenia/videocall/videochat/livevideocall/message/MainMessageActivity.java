/*
 * Chat hub screen that sets up auth, the database root, analytics, the "profile" preferences, the
 * toolbar, and a ViewPager whose tabs come from TabsAccessorAdapter. Lifecycle callbacks drive
 * presence: onStart and onResume write "online" under Users/<uid>/userState, and onDestroy writes
 * "offline". onStart also sends signed-out users to SignupActivity; otherwise it attaches a
 * listener to the user's node, which onStop detaches. Pressing back logs an analytics event and
 * opens the dashboard in place of this screen.
 */
package com.evdenia.videocall.videochat.livevideocall.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.message.adapter.TabsAccessorAdapter;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class MainMessageActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager myviewPager;
    private TabLayout mytabLayout;
    private String currentUserId;
    FirebaseAnalytics firebaseAnalytics;
    private TabsAccessorAdapter mytabsAccessorAdapter;
    private FirebaseAuth firebaseAuth;
    private DatabaseReference databaseReference;
    /**
     * Set together with userExistenceListener in VerifyUserexistance and used by onStop to detach
     * it.
     */
    private DatabaseReference userExistenceRef;
    private ValueEventListener userExistenceListener;
    /**
     * Opened on the "profile" file; sendUserToLoginActivity removes the "imageVideoCall" key from
     * it on sign-out.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_message);

        firebaseAuth = FirebaseAuth.getInstance();
        databaseReference = FirebaseDatabase.getInstance().getReference();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        sharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        toolbar = findViewById(R.id.main_page_toolbar);
        // setSupportActionBar throws IllegalStateException when the theme already supplies an
        // action bar, and getSupportActionBar may return null; the catch swallows either case so
        // the screen still loads without the title.
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("            Chat With Friends");
        }catch (Exception e){

        }

        myviewPager = findViewById(R.id.main_tabs_pager);
        mytabsAccessorAdapter = new TabsAccessorAdapter(getSupportFragmentManager());
        myviewPager.setAdapter(mytabsAccessorAdapter);

        mytabLayout = findViewById(R.id.main_tabs);
        // Creates one tab per adapter page, using the adapter's page titles, and keeps tab
        // selection and pager position in sync both ways.
        mytabLayout.setupWithViewPager(myviewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the listener is attached on every onStart and removed on every onStop, at most
        // one listener is active while the activity is visible.
        if(firebaseAuth.getCurrentUser() == null){
            sendUserToLoginActivity();
        }else{
            updateUserStatus("online");
            VerifyUserexistance();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a start where the user was signed out and no listener was
        // attached; resetting it to null stops a second onStop from removing it again.
        if (userExistenceListener != null) {
            userExistenceRef.removeEventListener(userExistenceListener);
            userExistenceListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        params.putString("message", "message button");
        firebaseAnalytics.logEvent("MainMessageActivity_Back", params);

        // super.onBackPressed is not called, so default back handling is replaced: the dashboard
        // is started and finish removes this screen from the back stack.
        sendUserToDashbordActivity();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a normal launch onStart and then onResume both run, so "online" is written twice in a
        // row.
        if(firebaseAuth.getCurrentUser() == null){
            Toast.makeText(this, "User not found", Toast.LENGTH_SHORT).show();
        }else{
            updateUserStatus("online");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The signed-in check matters because updateUserStatus reads the current user's uid and
        // would throw on a null user.
        if(firebaseAuth.getCurrentUser() != null){
            updateUserStatus("offline");
        }
    }

    /**
     * Must only be called with a signed-in user. The listener stays attached until onStop and runs
     * again on every change under this user's node.
     */
    private void VerifyUserexistance() {
        // This local shadows the field of the same name; the field itself is assigned only in
        // updateUserStatus.
        String currentUserId = firebaseAuth.getCurrentUser().getUid();
        userExistenceRef = databaseReference.child("Users").child(currentUserId);
        userExistenceListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener fires once with the current data right after it is attached and
                // again on each change, so this check runs at start and whenever the node is
                // edited.
                if(!snapshot.child("fullName").exists()){
                    sendUserToSettingsActivity();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        userExistenceRef.addValueEventListener(userExistenceListener);
    }

    private void sendUserToDashbordActivity() {
        Intent dashbordintent = new Intent(MainMessageActivity.this, DashbordActivity.class);
        startActivity(dashbordintent);
    }

    private void sendUserToLoginActivity() {
        Intent loginintent = new Intent(MainMessageActivity.this, SignupActivity.class);
        // NEW_TASK together with CLEAR_TASK clears every activity in the task, so back from the
        // signup screen cannot return here.
        loginintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginintent);
        // commit writes synchronously on the main thread, and its boolean result is ignored.
        sharedPreferences.edit().remove("imageVideoCall").commit();
        finish();
    }

    private void sendUserToSettingsActivity() {
    }

    private void sendUserToFindFriendsActivity() {
        Intent findFriendsintent = new Intent(MainMessageActivity.this, FindFriendsActivity.class);
        startActivity(findFriendsintent);
    }

    private void RequestNewGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainMessageActivity.this, 2132017152);
        builder.setTitle("Enter group name: ");

        final EditText groupNameField = new EditText(MainMessageActivity.this);
        groupNameField.setHint("e.g. Family members");
        builder.setView(groupNameField);

        builder.setPositiveButton("Create", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String groupName = groupNameField.getText().toString();
                if(TextUtils.isEmpty(groupName)){
                    Toast.makeText(MainMessageActivity.this, "Please write a group name...", Toast.LENGTH_SHORT).show();
                }else{
                    CreateNewGroup(groupName);
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void CreateNewGroup(String groupName) {
        databaseReference.child("Groups").child(groupName).setValue("").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    Toast.makeText(MainMessageActivity.this,  groupName + " group is created Successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes state, time and date under Users/<uid>/userState. For example, at a quarter past
     * three in the afternoon, "online" is stored with time "03:15 PM" and a date in dd/MM/yyyy
     * form.
     */
    private void updateUserStatus(String state) {
        String savecurrentTime, savecurrentDate;
        Calendar callford = Calendar.getInstance();
        // Both formatters use the device's default locale and time zone, so stored strings depend
        // on the phone's settings.
        SimpleDateFormat currentData = new SimpleDateFormat("dd/MM/yyyy");
        savecurrentDate = currentData.format(callford.getTime());
        SimpleDateFormat currenttime = new SimpleDateFormat("hh:mm a");
        savecurrentTime = currenttime.format(callford.getTime());

        HashMap<String, Object> onlinestateMap = new HashMap<>();
        onlinestateMap.put("time", savecurrentTime);
        onlinestateMap.put("date", savecurrentDate);
        onlinestateMap.put("state", state);

        // Precondition: a signed-in user. Every caller checks getCurrentUser first, because a null
        // user throws here.
        currentUserId = firebaseAuth.getCurrentUser().getUid();

        // updateChildren merges only the three keys and leaves other children of userState
        // untouched; no completion listener is attached, so a failed write goes unnoticed.
        databaseReference.child("Users").child(currentUserId).child("userState").updateChildren(onlinestateMap);
    }
}
