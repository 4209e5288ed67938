/*
 * Settings screen that wires each row of ActivitySettingBinding to an action: opening another
 * screen, sending a share, store or mail intent, or deleting the account. Deletion removes the
 * user's Users and Blocked nodes, then deletes the auth user, signs out, clears three preference
 * files and restarts at signup in a fresh task. Back always goes to DashbordActivity and finishes,
 * rather than returning to whatever opened this screen. onDestroy tears down the native ad view.
 */
package com.evdenia.videocall.videochat.livevideocall.setting;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.databinding.ActivitySettingBinding;
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;
import com.evdenia.videocall.videochat.livevideocall.webRtc.BlockActivity;

/**
 * Settings menu: profile, blocked users, policies, share, rate, feedback and account deletion.
 */
public class SettingActivity extends BaseActivity {
    private ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> onBackPressed());
        binding.editProfile.setOnClickListener(v -> startActivity(new Intent(this, EditProfileActivity.class)));
        // Finishing here means leaving BlockActivity does not return to this screen.
        binding.blocklist.setOnClickListener(v -> {
            startActivity(new Intent(this, BlockActivity.class));
            finish();
        });
        binding.privacy.setOnClickListener(v -> openPrivacy("policy"));
        binding.term.setOnClickListener(v -> openPrivacy("term"));
        // Both term and terms open the terms of use, so two separate views lead to the same page.
        binding.terms.setOnClickListener(v -> openPrivacy("term"));
        binding.childPolicy.setOnClickListener(v -> openPrivacy("child"));
        // A chooser with a null title lets the user pick an app to share the store link, which is
        // built from this app's package name.
        binding.share.setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName()), null)));
        binding.rateIcon.setOnClickListener(v -> {
            // The market: link is tried first; when no app handles it, startActivity throws
            // ActivityNotFoundException and the web store URL opens instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        binding.feedback.setOnClickListener(v -> {
            try {
                // mailto with no address opens a mail app with only the subject filled in; if no
                // mail app exists, the exception is swallowed and nothing happens.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
            } catch (ActivityNotFoundException ignored) {
            }
        });
        binding.delete.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account_q)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> deleteAccount())
                .setNegativeButton(android.R.string.no, null)
                .show());
    }

    private void openPrivacy(String which) {
        startActivity(new Intent(this, PrivacyActivity.class).putExtra("term_or_privacy", which));
    }

    private void deleteAccount() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // whenAllComplete waits for both removals whether they succeed or fail, and only then
            // does continueWithTask delete the auth user. This way both removals start while the
            // user is still signed in.
            Tasks.whenAllComplete(
                    FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).removeValue(),
                    FirebaseDatabase.getInstance().getReference("Blocked").child(user.getUid()).removeValue())
                    .continueWithTask(t -> user.delete())
                    .addOnCompleteListener(t -> {
                        // This listener runs whether user.delete succeeded or failed, so the app
                        // signs out, clears local data and restarts at signup even when a server
                        // step failed.
                        FirebaseAuth.getInstance().signOut();
                        finishDeletion();
                    });
            return;
        }
        // With no signed-in user, only local data is cleared before restarting at signup.
        finishDeletion();
    }

    private void finishDeletion() {
        // MixCall is the file where SignupActivity stores the gender, so clearing it removes that
        // value along with the block and profile files.
        getSharedPreferences("MixCall", MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences("BlockedPrefs", MODE_PRIVATE).edit().clear().apply();
        getSharedPreferences("profile", MODE_PRIVATE).edit().clear().apply();
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so back from signup
        // cannot return to settings or the dashboard.
        startActivity(new Intent(this, SignupActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashbordActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // binding is set at the start of onCreate, so it is non-null here.
        binding.nativeAdView.destroyAds();
        super.onDestroy();
    }
}
