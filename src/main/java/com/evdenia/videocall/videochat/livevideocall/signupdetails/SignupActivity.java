package com.evdenia.videocall.videochat.livevideocall.signupdetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.databinding.ActivitySignupBinding;
import com.evdenia.videocall.videochat.livevideocall.databinding.FragmentBirthBinding;
import com.evdenia.videocall.videochat.livevideocall.databinding.FragmentNameBinding;
import com.evdenia.videocall.videochat.livevideocall.databinding.FragmentPolicyAcceptBinding;
import com.evdenia.videocall.videochat.livevideocall.model.SignupModel;
import com.evdenia.videocall.videochat.livevideocall.setting.PrivacyActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity;
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity;

/**
 * First-run registration in three steps shown in one container: accept the policy, enter name and
 * gender, choose the age. Register signs in anonymously and writes Users/&lt;uid&gt;.
 */
public class SignupActivity extends BaseActivity {
    private static final String[] TITLES = {"User Agreement", "Name & Gender", "Your Age"};
    private ActivitySignupBinding binding;
    private FragmentPolicyAcceptBinding policyBinding;
    private FragmentNameBinding nameBinding;
    private FragmentBirthBinding birthBinding;
    private View[] steps;
    private int step;
    private String gender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        policyBinding = FragmentPolicyAcceptBinding.inflate(getLayoutInflater(), binding.fragmentContainer, false);
        nameBinding = FragmentNameBinding.inflate(getLayoutInflater(), binding.fragmentContainer, false);
        birthBinding = FragmentBirthBinding.inflate(getLayoutInflater(), binding.fragmentContainer, false);
        steps = new View[]{policyBinding.getRoot(), nameBinding.getRoot(), birthBinding.getRoot()};

        binding.backImg.setOnClickListener(v -> onBackPressed());
        policyBinding.tou.setOnClickListener(v -> openPrivacy("term"));
        nameBinding.termsUse.setOnClickListener(v -> openPrivacy("term"));
        nameBinding.policyUse.setOnClickListener(v -> openPrivacy("policy"));
        birthBinding.termsUse.setOnClickListener(v -> openPrivacy("term"));
        birthBinding.policyUse.setOnClickListener(v -> openPrivacy("policy"));
        policyBinding.decline.setOnClickListener(v -> finishAffinity());
        policyBinding.accept.setOnClickListener(v -> {
            if (!policyBinding.checkbox1.isChecked() || !policyBinding.checkbox2.isChecked()) {
                Toast.makeText(this, "Please accept both terms to continue", Toast.LENGTH_SHORT).show();
            } else {
                showStep(1);
            }
        });
        nameBinding.goNext.setOnClickListener(v -> {
            int checked = nameBinding.cradGenderRadioGroup.getCheckedRadioButtonId();
            if (TextUtils.isEmpty(nameBinding.nameEditText.getText().toString().trim())) {
                nameBinding.nameEditText.setError("Name is required");
                Toast.makeText(this, "Please enter your name", Toast.LENGTH_SHORT).show();
            } else if (checked == -1) {
                Toast.makeText(this, "Please select your gender", Toast.LENGTH_SHORT).show();
            } else {
                gender = checked == R.id.male ? "Male" : checked == R.id.female ? "Female" : "Other";
                showStep(2);
            }
        });
        birthBinding.picker.setMinValue(10);
        birthBinding.picker.setMaxValue(100);
        birthBinding.picker.setValue(18);
        birthBinding.birthdayTextView.setText("18 Year");
        birthBinding.picker.setOnValueChangedListener((picker, oldVal, newVal) ->
                birthBinding.birthdayTextView.setText(newVal + " Year"));
        birthBinding.registerNow.setOnClickListener(v -> register());
        showStep(0);
    }

    private void showStep(int step) {
        this.step = step;
        binding.fragmentContainer.removeAllViews();
        binding.fragmentContainer.addView(steps[step]);
        binding.titleTextView.setText(TITLES[step]);
    }

    private void openPrivacy(String which) {
        startActivity(new Intent(this, PrivacyActivity.class).putExtra("term_or_privacy", which));
    }

    private void register() {
        if (birthBinding.picker.getValue() < 18) {
            Toast.makeText(this, "You must be 18 or older to register", Toast.LENGTH_SHORT).show();
            return;
        }
        birthBinding.registerNow.setEnabled(false);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInAnonymously().addOnCompleteListener(task -> {
            FirebaseUser user = auth.getCurrentUser();
            if (!task.isSuccessful() || user == null) {
                birthBinding.registerNow.setEnabled(true);
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;
            }
            SignupModel signup = new SignupModel(user.getUid(), null,
                    nameBinding.nameEditText.getText().toString().trim(),
                    birthBinding.birthdayTextView.getText().toString(), gender);
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(signup);
            getSharedPreferences("MixCall", MODE_PRIVATE).edit().putString("Gender", gender).apply();
            startActivity(new Intent(this, DashbordActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        if (step > 0) {
            showStep(step - 1);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        nameBinding.nativeAdView.destroyAds();
        birthBinding.nativeAdView.destroyAds();
        super.onDestroy();
    }
}
