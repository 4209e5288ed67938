/*
 * Sets up process-wide services at startup: Firebase, a billing connection, Google Mobile Ads on
 * the main process, ad privacy settings and a shared ad manager. onCreate fills an H_2 instance
 * with the ID, an ad-type bit mask, a consent object and d_3. It then picks the manager by process
 * and ID. Secondary processes and an empty ID get a ManagerBrowserHolder. Otherwise a
 * FullscreenAdHolder is used, with further setup handed to AdTasks. The companion callbacks only
 * log, except onAdMobInitialized, which sets the flag that initAdMob checks.
 */
package com.evdenia.videocall.videochat.livevideocall

import E3.D
import E3.H_2
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.velvovik.adapters.inmobi.SwitchRunnable
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.FullscreenAdHolder
import com.velvovik.internal.mediation.ManagerBrowserHolder
import com.velvovik.internal.services.Services
import com.velvovik.sdk.base.AdTasks
import com.facebook.m
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.FirebaseApp
import com.evdenia.videocall.videochat.livevideocall.util.BillingManager
import p.i_2
import ads.AdManager
import ads.AdType

class AppApplication : MultiDexApplication() {
    private var fullName: String? = null

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {
        const val CAS_ID = "YOUR_CAS_ID"
        const val TAG = "CAS Sample"

        /**
         * Null until the end of onCreate, where it holds whichever manager the process and ID
         * checks chose.
         */
        @JvmField
        var adManager: AdManager? = null
        /**
         * Only onAdMobInitialized sets this, so it stays false until MobileAds reports completion,
         * and initAdMob reads it.
         */
        @JvmField
        var isAdMobInitialized = false
        /**
         * Holds the Application instance assigned in onCreate, which lives as long as the process,
         * so other code can reach a Context without one being passed in.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var context: Context? = null

        @JvmStatic
        fun onAdMobInitialized(initializationStatus: InitializationStatus) {
            isAdMobInitialized = true
            Log.d("AdMob", "Initialized in AppApplication")
        }

        @JvmStatic
        fun onConsentFlowDismissed(reason: Int) {
            Log.d(TAG, "Consent Flow dismissed")
        }

        @JvmStatic
        fun onCasInitialized(result: i_2) {
            val error = result.a
            // result.a is read as the error: null means initialization succeeded, and any other
            // value is logged.
            if (error == null) {
                Log.d(TAG, "Ad manager initialized")
            } else {
                Log.d(TAG, "Ad manager initialization failed: $error")
            }
        }
    }

    override fun onCreate() {
        var isMainProcess = true
        super.onCreate()

        context = this
        FirebaseApp.initializeApp(this)

        BillingManager(this).startConnection()

        // Mobile Ads starts only when the process name equals the package name, which is the
        // default main process. Posting to the main looper runs it after onCreate returns, since
        // onCreate itself runs on that thread.
        if (applicationContext.packageName == currentProcessName) {
            Handler(Looper.getMainLooper()).post {
                initAdMob()
            }
        }

        Services.debugMode = true
        Log.println(3, "CAS.AI", "AdsSettings: Debug Verbose logs = true")
        if (Services.debugMode) {
            Log.println(3, "CAS.AI", "AdsSettings: Tagged Audience = NOT Children")
        }
        // Audience value 2 is set in memory here and saved below under privacy_coppa. The log line
        // above labels it NOT Children.
        Services.privacy.audience = 2
        // Persist the audience setting in the CAS preferences
        val appContext: Context? = Services.application
        // When Services.application is null the setting stays in memory only. Mode 0 is
        // Context.MODE_PRIVATE.
        if (appContext != null) {
            try {
                val sharedPreferences = appContext.getSharedPreferences("com.cleversolutions.ads.file", 0)
                val editor = sharedPreferences.edit()
                editor.putInt("privacy_coppa", 2)
                editor.apply()
            } catch (e: Throwable) {
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(e, 6, ": ",
                    "Service: Edit CAS Prefs failed")
            }
        }

        val builder = H_2()
        builder.e_3 = CAS_ID

        // Combine the requested ad types into a bit mask
        val adTypes = arrayOf(AdType.Banner, AdType.Interstitial, AdType.Rewarded, AdType.Native)
        // Ordinals 0 to 4 map to bits 1, 2, 4, 64 and 8, and any other ordinal adds nothing. For
        // example, types with ordinals 0, 1 and 3 give 1 | 2 | 64 = 67. Resetting to 0 first keeps
        // earlier values out of the mask.
        builder.c = 0
        for (adType in adTypes) {
            val flag = when (adType.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 4
                3 -> 64
                4 -> 8
                else -> 0
            }
            builder.c = flag or builder.c
        }

        val consent = D()
        consent.d = m()
        builder.g = consent
        builder.d_3 = m()

        // Find out whether this is the application's main process
        try {
            val manager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
            if (manager != null) {
                val processInfos = manager.runningAppProcesses
                if (processInfos != null) {
                    val pid = Process.myPid()
                    for (processInfo in processInfos) {
                        if (processInfo.pid == pid) {
                            // isMainProcess stays true if the manager, the process list or this
                            // pid is missing, or if the lookup throws. Only a matching entry with
                            // a different name from applicationInfo.processName marks a secondary
                            // process.
                            isMainProcess = applicationInfo.processName == processInfo.processName
                            break
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.l(6, "Service: Check main process",
                com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.g(": ", e), "CAS.AI")
        }

        val manager: AdManager
        // A secondary process turns debug logging off and gets a ManagerBrowserHolder, so nothing
        // is posted to AdTasks there.
        if (!isMainProcess) {
            Log.d("CAS.AI",
                "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            Services.debugMode = false
            manager = ManagerBrowserHolder(builder.e_3 as String)
        } else if ((builder.e_3 as String).length == 0) {
            Log.println(6, "CAS.AI",
                "Service: The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.")
            if (builder.d_3 == null) {
                throw RuntimeException("The CAS ID cannot be empty. You can use `CAS.buildManager().withCasId(BuildConfig.APPLICATION_ID)` to set CAS ID for your application.")
            }
            manager = ManagerBrowserHolder("Invalid")
            if (builder.d_3 != null) {
                builder.d_3.onCasInitialized(i_2("Not registered ID", manager))
            }
        } else {
            val adapter: MainAdAdapter? = Services.findMainAdapter(builder.e_3 as String)
            // Reuse the mediation manager of an existing adapter if there is one
            val mediation: FullscreenAdHolder = adapter?.mediationManager ?: FullscreenAdHolder(builder.c, builder.e_3 as String)
            manager = mediation
            // The chosen manager is handed to AdTasks.post with the builder, rather than finished
            // inside onCreate.
            q.a_2.c = mediation
            AdTasks.post(SwitchRunnable(builder, manager, 5, this))
        }
        adManager = manager
    }

    private val currentProcessName: String?
        get() {
            // Application.getProcessName exists from API 28. Older versions search the running
            // processes for this pid and return null if the manager, the list or a match is
            // missing.
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName()
            } else {
                val pid = Process.myPid()
                val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager?
                if (manager != null) {
                    val processInfos = manager.runningAppProcesses
                    if (processInfos != null) {
                        for (processInfo in processInfos) {
                            if (processInfo.pid == pid) {
                                return processInfo.processName
                            }
                        }
                    }
                }
                return null
            }
        }

    private fun initAdMob() {
        // Skips the call once onAdMobInitialized has set the flag.
        if (!isAdMobInitialized) {
            MobileAds.initialize(this) { status -> onAdMobInitialized(status) }
        }
    }
}
