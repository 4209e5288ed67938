/*
 * Lets a signed-in user edit their profile name, age text and gender, writes it under the user's
 * node at the "Users" Realtime Database path, and keeps a chosen profile picture URI in local
 * preferences. onCreate checks network and sign-in, loads the stored record through showProfile,
 * and wires the age and picture click handlers. Saving starts in onBtnSave: premium users save
 * directly, while others see an interstitial first when one is ready, and that ad's close or
 * show-failure callback then calls onBtnSaveClick. onBtnSaveClick checks the name and hands off to
 * saveUserData. A successful write updates the Firebase Auth display name and restarts
 * SettingActivity as a fresh task.
 */
package com.evdenia.videocall.videochat.livevideocall.setting

import android.Manifest
import android.annotation.TargetApi
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.annotations.NotNull
import com.google.firebase.iid.FirebaseInstanceId
import com.evdenia.videocall.videochat.livevideocall.AppApplication
import com.evdenia.videocall.videochat.livevideocall.R
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView
import com.evdenia.videocall.videochat.livevideocall.databinding.ActivityEditProfileBinding
import com.evdenia.videocall.videochat.livevideocall.model.SignupModel
import com.evdenia.videocall.videochat.livevideocall.signupdetails.SignupActivity
import com.evdenia.videocall.videochat.livevideocall.ui.BaseActivity
import com.evdenia.videocall.videochat.livevideocall.ui.DashbordActivity
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref

import com.velvovik.internal.content.d
import imagepicker.ImageCompressorBuilder
import ads.AdInfo
import ads.AdLoadListener
import ads.AdManager
import ads.AdType
import ads.ContentCallback
import ads.ContentCallbackAdapter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditProfileActivity : BaseActivity() {
    /**
     * Set up in onCreate and filled by the date-set listener there; updateLabel formats it into
     * the age label.
     */
    private lateinit var myCalendar: Calendar
    /**
     * Cached profile values, filled from the database by showProfile and overwritten from the form
     * by saveUserData before the write.
     */
    private var age: String? = null
    private var fullName: String? = null
    private var gender: String? = null
    var firebaseUser: FirebaseUser? = null
    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var authProfile: FirebaseAuth
    lateinit var sharedPref: SharedPref
    lateinit var genderRadio: RadioGroup
    var genderRadioGroup: RadioGroup? = null
    private var sharedPreferences: SharedPreferences? = null
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Last image URI returned to onActivityResult; the same string is also saved under
     * "imageVideoCall" in the "profile" preferences.
     */
    var myUri: Uri? = null
    var nativeAdView: CASNativeAdView? = null
    var per_dialog: Dialog? = null
    private val request_code = 25
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var dpShown = false
    /**
     * Becomes true only after a picked image is shown in onActivityResult.
     */
    var dpSet = false
    var background: ColorDrawable? = null
    /**
     * Matched in onRequestPermissionsResult; the literal 10 passed when the picture dialog
     * requests storage permission has the same value.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 10
    private val HANDLE_MSG_BIND_PB_SERVICE = 1
    /**
     * These two flags are set only when a granted result for CAMERA or RECORD_AUDIO arrives under
     * REQUEST_CODE_ASK_PERMISSIONS.
     */
    private var cameraPermission = false
    private var micPermission = false
    /**
     * Assigned only in creatInterstitial for non-premium users; onBtnSave reads it only on its
     * non-premium branch, so it is set whenever it is used.
     */
    lateinit var contentCallback: ContentCallback
    lateinit var adManager: AdManager
    /**
     * Builds the callback that finishes the save once the interstitial is gone, and registers a
     * load listener that only logs. Must run before onBtnSave can show an ad.
     */
    private fun creatInterstitial(manager: AdManager) {
        // Premium users never see the ad, so neither the callback nor the load listener is set up
        // for them.
        if (sharedPref.premium!!) {
            return
        }
        contentCallback = object : ContentCallbackAdapter() {
            override fun onShown(adInfo: AdInfo) {
                Log.d(
                    TAG2,
                    "Interstitial Ad shown from " + (adInfo as d).e
                )
            }

            // When the ad cannot be shown, the save still goes ahead, so the user's edit is not
            // lost.
            override fun onShowFailed(message: String) {
                Log.e(TAG2, "Interstitial Ad show failed: $message")
                onBtnSaveClick()
            }

            override fun onClicked() {
                Log.d(TAG2, "Interstitial Ad received Click")
            }

            override fun onComplete() {
            }

            // Logs the same analytics event that onBtnSave logs when no ad is ready, so each
            // non-premium save records it once, then runs the save.
            override fun onClosed() {
                Log.d(TAG2, "Interstitial Ad received Close")

                val params1 = Bundle()
                params1.putString("message", "message button")
                firebaseAnalytics.logEvent("Profile_Save_afterEditing", params1)
                onBtnSaveClick()
            }

            override fun onAdRevenuePaid(adInfo: AdInfo) {
                Log.d(
                    TAG2,
                    "Rewarded Ad revenue paid from " + (adInfo as d).e
                )
            }
        }
        // An interstitial load is requested only when this condition holds; the listener below is
        // registered either way.
        if (q.a_2.a.f == 5) {
            manager.loadInterstitial()
        }
        // Added to the manager's event list each time this runs, for example when the activity is
        // created again.
        manager.onAdLoadEvent.add(object : AdLoadListener {
            override fun onAdLoaded(type: AdType) {
                if (type === AdType.Interstitial) {
                    Log.d(TAG2, "Interstitial Ad loaded and ready to show")
                }
            }

            override fun onAdFailedToLoad(type: AdType, message: String?) {
                if (type === AdType.Interstitial) {
                    Log.e(
                        TAG2,
                        "Interstitial Ad received error: $message"
                    )
                }
            }
        })
    }

    /**
     * Shows a notice dialog. Pressing OK closes it, asks for storage read permission under code
     * 10, and then starts the compressor's image picker right away. The picked image comes back
     * through onActivityResult.
     */
    private fun imageUploadWarningDialogV4Andr() {
        val dialog = Dialog(this@EditProfileActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_custom_dialog_box)
        dialog.setCancelable(true)
        val button = dialog.findViewById<AppCompatButton>(R.id.btnOkay)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10
                )
                try {
                    val builder = ImageCompressorBuilder(this@EditProfileActivity)
                    builder.compress = true
                    // toLong binds to the second 1024, so the limit is the Long 1048576 bytes;
                    // width and height are each capped at 1080 pixels.
                    builder.maxFileSize = 1024 * 1024.toLong() //1 MB
                    builder.maxWidth = 1080
                    builder.maxHeight = 1080
                    // Any exception from starting the picker is swallowed, so the dialog just
                    // closes.
                    builder.start()
                } catch (e: Exception) {
                }
            }
        })

        // Copies the window's current attributes, then widens the dialog to the full screen width
        // with height fitted to its content; this has to follow setContentView and come before
        // show.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.show()
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no default network, which gives false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Only checks that the name field is non-empty; saveUserData repeats that check and adds the
     * gender and date checks.
     */
    private fun onBtnSaveClick() {
        // Full name Validation
        if (binding.txtUserName.length() <= 0) {
            Toast.makeText(this, "Please Enter your Name!", Toast.LENGTH_SHORT).show()
        } else {
            saveUserData(firebaseUser)
        }
    }

    private fun saveUserData(firebaseUser: FirebaseUser?) {
        // With nothing checked, checkedRadioButtonId is -1 and the lookup gives null; the
        // null-safe call plus toString then gives the text "null", but the gender check below
        // stops before that value is used.
        val selectedGender = findViewById<RadioButton?>(genderRadio.checkedRadioButtonId)
        //Obtain the entered data
        val name = binding.txtUserName.text.toString()
        // The predicate trims every character up to and including a space from both ends, as
        // Java's String.trim does.
        val dob = binding.lblAge.text.toString().trim { it <= ' ' }
        val gender = selectedGender?.text.toString().trim { it <= ' ' }
        // Checks run in order name, gender, date of birth; the first failure shows a toast,
        // focuses the field and skips the write.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Please enter full name", Toast.LENGTH_SHORT).show()
            binding.txtUserName.error = "Full Name is Required"
            binding.txtUserName.requestFocus()
        }else if (genderRadio.checkedRadioButtonId == -1) {
            Toast.makeText(this, "Please select your gender", Toast.LENGTH_SHORT).show()
            genderRadio.requestFocus()
        }else if (TextUtils.isEmpty(dob)) {
            Toast.makeText(this, "Please your date of birth", Toast.LENGTH_SHORT).show()
            binding.lblAge.error = "Date of birth is required"
            binding.lblAge.requestFocus()
        } else {
            fullName = binding.txtUserName.text.toString()
            age = binding.lblAge.text.toString()
            // Not cancellable; dismissed when the write completes.
            val progressDialog = ProgressDialog(this@EditProfileActivity)
            progressDialog.setMessage("Please Wait...")
            progressDialog.setCancelable(false)
            progressDialog.show()

            //Enter User Data into the Firebase Realtime Database.
            val referenceProfile = FirebaseDatabase.getInstance().getReference("Users")

            //Create User Profile
            val signup =
                SignupModel(authProfile.uid, FirebaseInstanceId.getInstance().token, fullName, age!!, gender)
            // setValue replaces the whole node for this uid, so fields the model does not carry
            // are not kept.
            referenceProfile.child(firebaseUser!!.uid).setValue(signup).addOnCompleteListener(
                object : OnCompleteListener<Void?> {
                    override fun onComplete(@NonNull task: Task<Void?>) {
                        // Runs on success and failure alike; on failure the dialog just closes and
                        // the user stays on the form.
                        progressDialog.dismiss()
                        if (task.isSuccessful) {
                            val profileChangeRequest = UserProfileChangeRequest.Builder()
                                .setDisplayName(fullName).build()
                            val UpdateAge = UserProfileChangeRequest.Builder()
                                .build()
                            firebaseUser.updateProfile(profileChangeRequest)
                            firebaseUser.updateProfile(UpdateAge)
                            Toast.makeText(this@EditProfileActivity, "Update Successful", Toast.LENGTH_SHORT).show()
                            val intent =
                                Intent(this@EditProfileActivity, SettingActivity::class.java)
                            // Clearing the task makes SettingActivity the only activity left, and
                            // finish closes this one as well.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                })
        }
    }

    /**
     * Reads the user's node once and fills the name and age fields; gender is kept only in the
     * field and does not change the radio group.
     */
    private fun showProfile(firebaseUser: FirebaseUser) {
        val userId = firebaseUser.uid

        val referenceProfile = FirebaseDatabase.getInstance().getReference("Users")
        referenceProfile.child(userId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val readUserDetails = snapshot.getValue(SignupModel::class.java)
                    // Null when no node exists for this uid or it cannot be mapped to SignupModel.
                    if (readUserDetails != null) {
                        fullName = readUserDetails.fullName
                        age = readUserDetails.DoB

                        gender = readUserDetails.gender
                        binding.txtUserName.setText(fullName)
                        binding.lblAge.text = age
                    } else {
                        Toast.makeText(this@EditProfileActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancelled(@NotNull error: DatabaseError) {
                    Toast.makeText(this@EditProfileActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Pattern is a three-letter month, two-digit day and four-digit year. Locale.US keeps English
     * month names on any device and matches the pattern getAge parses.
     */
    private fun updateLabel() {
        val myFormat = "MMM dd, yyyy"
        val sdf: DateFormat = SimpleDateFormat(myFormat, Locale.US)
        binding.lblAge.text = sdf.format(myCalendar.time)
    }

    /**
     * Non-cancellable dialog with an 18 to 100 picker. The label is rewritten on each value
     * change, for example scrolling to 25 sets "25 Year". Pressing Done without moving the picker
     * leaves the label unchanged. The local name age shadows the field.
     */
    fun agePicker() {
        val age = Dialog(this@EditProfileActivity)
        age.setContentView(R.layout.age_picker_layout)
        age.setCancelable(false)
        val btnDone = age.findViewById<AppCompatButton>(R.id.btn_done)
        val number_picker = age.findViewById<NumberPicker>(R.id.Picker)
        number_picker.minValue = 18
        number_picker.maxValue = 100
        number_picker.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
            override fun onValueChange(numberPicker: NumberPicker, i: Int, i1: Int) {
                binding.lblAge.text = "$i1 Year"
            }
        })
        btnDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                age.dismiss()
            }
        })
        age.show()
    }

    /**
     * Order matters: the binding must be inflated before any binding access, and sharedPref and
     * the ad manager must exist before creatInterstitial reads them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        sharedPref = SharedPref(this@EditProfileActivity)

        // Network Connection Check
        if (!isNetworkAvailable()) {
            val intent2 = Intent(this@EditProfileActivity, DashbordActivity::class.java)
            startActivity(intent2)
            finish()
        }
        nativeAdView = findViewById<CASNativeAdView>(R.id.cas_ad)
        // The non-null assertion throws if the application has no ad manager yet.
        adManager =
            (AppApplication.adManager as AdManager?)!!
        creatInterstitial(adManager)
        authProfile = FirebaseAuth.getInstance()
        firebaseUser = authProfile.currentUser
        genderRadio = findViewById<RadioGroup>(R.id.gender)
        // Without a signed-in user the screen hands off to sign-up; otherwise it loads the stored
        // profile asynchronously.
        if (firebaseUser == null) {
            val intent2 = Intent(this@EditProfileActivity, SignupActivity::class.java)
            startActivity(intent2)
            finish()
        } else {
            showProfile(firebaseUser!!)
        }
        sharedPreferences = getSharedPreferences("profile", MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
        // A missing key returns the "" default, so both an unset and an empty value show the
        // default avatar.
        if ((sharedPreferences!!.getString("imageVideoCall", "") == "")) {
            binding.imgProfile.setImageResource(R.drawable.defaultuser)
        } else {
            Glide.with(this@EditProfileActivity)
                .load(sharedPreferences!!.getString("imageVideoCall", null))
                .into(binding.imgProfile)
        }

        //date of birth picker
        myCalendar = Calendar.getInstance()
        // Copies the chosen year, zero-based month and day into myCalendar, then refreshes the
        // label through updateLabel.
        val date: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateLabel()
            }
        }

        //when clicked age editText
        binding.lblAge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                agePicker()
            }
        })


        //set profile pic
        binding.rolEditProfile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                imageUploadWarningDialogV4Andr()
            }
        })
    }

    fun onBtnBack(view: View?) {
        finish()
    }

    /**
     * Premium users save immediately. Others get the interstitial when it is ready, and
     * contentCallback finishes the save. Otherwise the analytics event is logged and the save runs
     * at once.
     */
    fun onBtnSave(view: View?) {
        if (sharedPref.premium!!) {
            onBtnSaveClick()
            return
        } else if (adManager.isInterstitialReady) {
            adManager.showInterstitial(this, contentCallback)
        } else {
            val params1 = Bundle()
            params1.putString("message", "message button")
            firebaseAnalytics.logEvent("Profile_Save_afterEditing", params1)
            onBtnSaveClick()
        }
    }

    @TargetApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissions and grantResults are parallel arrays, so index i pairs each permission with
        // its own result.
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    val grantResult = grantResults[i] == PackageManager.PERMISSION_GRANTED
                    if (android.Manifest.permission.CAMERA == permission && grantResult) {
                        try {
                            cameraPermission = true
                        } catch (e: Exception) {
                        }
                    }
                    if (android.Manifest.permission.RECORD_AUDIO == permission && grantResult) {
                        try {
                            micPermission = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Accepts any successful result whatever the request code; data is asserted non-null. commit
     * writes synchronously, so the next onCreate finds the URI and loads it with Glide.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            myUri = data!!.data
            editor.putString("imageVideoCall", myUri!!.toString().trim { it <= ' ' })
            editor.commit()
            binding.imgProfile.setImageURI(myUri)
            dpSet = true
        }
    }

    /**
     * Repeats the network check on every return to the screen, so losing connectivity while away
     * sends the user to the dashboard.
     */
    public override fun onResume() {
        super.onResume()
        if (!isNetworkAvailable()) {
            val intent2 = Intent(this@EditProfileActivity, DashbordActivity::class.java)
            startActivity(intent2)
            finish()
        }
    }

    /**
     * Releases the native ad view's ads before the activity is torn down.
     */
    public override fun onDestroy() {
        if (nativeAdView != null) {
            nativeAdView!!.destroyAds()
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG2 = "CAS Sample"

        @JvmStatic
        fun getAge(dobString: String): Int {
            var age = 0
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            try {
                val date: Date? = sdf.parse(dobString)
                val today = Calendar.getInstance()
                val dob = Calendar.getInstance()
                dob.time = date
                if (dob.after(today)) {
                    throw IllegalArgumentException("Can't be born in the future")
                }
                age = today[Calendar.YEAR] - dob[Calendar.YEAR]
                // Birthday not reached yet this year
                if (dob[Calendar.MONTH] > today[Calendar.MONTH] ||
                    (dob[Calendar.MONTH] == today[Calendar.MONTH] &&
                            dob[Calendar.DAY_OF_MONTH] > today[Calendar.DAY_OF_MONTH])
                ) {
                    age--
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return age
        }
    }
}
