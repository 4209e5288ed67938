/*
 * Shows four age rooms with online counts that change at random, and sends a tap on a room to
 * CallSelectionTwo, with a full-screen interstitial first for some rooms when the user is not
 * premium. onCreate calls createInterstitial before it sets any click handler, which sets
 * contentCallback; that callback's onClosed then opens call selection. A Handler reposts a
 * Runnable to rewrite the counters, and onDestroy clears those callbacks, destroys the native ad
 * view and removes the load listener from the shared AdManager. Back navigation opens
 * CallDashboardActivity and finishes this screen.
 */
package com.evdenia.videocall.videochat.livevideocall.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.evdenia.videocall.videochat.livevideocall.AppApplication
import com.evdenia.videocall.videochat.livevideocall.R
import com.evdenia.videocall.videochat.livevideocall.ads.CASNativeAdView
import com.evdenia.videocall.videochat.livevideocall.util.SharedPref
import com.evdenia.videocall.videochat.livevideocall.webRtc.CallSelectionTwo
import java.util.Random
import ads.AdInfo
import ads.AdLoadListener
import ads.AdManager
import ads.AdType
import ads.ContentCallback
import ads.ContentCallbackAdapter

class AgeRoomActivity : BaseActivity() {

    /**
     * Taken from AppApplication with !! in onCreate, so a null there throws before any ad or click
     * code runs.
     */
    private lateinit var adManager: AdManager
    /**
     * Stays null for premium users because createInterstitial returns early; showFullScreenAd
     * passes it to showInterstitial.
     */
    private var contentCallback: ContentCallback? = null
    lateinit var sharedPref: SharedPref
    var nativeAdView: CASNativeAdView? = null
    /**
     * Kept so onDestroy can remove the self-reposting counter Runnable; without it the Runnable
     * would keep posting and writing to the TextViews.
     */
    private var counterHandler: Handler? = null
    /**
     * Kept so onDestroy can remove this exact listener from the AdManager event; it stays null for
     * premium users, and removal is then skipped.
     */
    private var adLoadListener: AdLoadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_age_room)

        sharedPref = SharedPref(this)
        nativeAdView = findViewById(R.id.bannerAd)
        adManager = AppApplication.adManager!!

        // Must come after sharedPref and adManager are assigned, because it reads premium status
        // and registers with the manager.
        createInterstitial(adManager);

        val room_a_online_view1 = findViewById<TextView>(R.id.room_a_online)
        val room_a_online_view2 = findViewById<TextView>(R.id.room_b_online)
        val room_a_online_view3 = findViewById<TextView>(R.id.room_c_online)
        val room_a_online_view4 = findViewById<TextView>(R.id.room_d_online)

        // Handler() with no argument binds to the current thread's Looper, here the main thread,
        // so the Runnable can update TextViews directly.
        val handler = Handler()
        counterHandler = handler


        // Inclusive ranges, each spanning 3199 values.
        val roomAOnlineRange = 13000..16198
        val roomBOnlineRange = 11000..14198
        val roomCOnlineRange = 10000..13198
        val roomDOnlineRange = 9000..12198

        val updateInterval = 1000L

        // refresh the online counters every second, starting after an initial delay
        handler.postDelayed(object : Runnable {
            override fun run() {
                // nextInt(last - first + 1) yields 0 to last - first, so adding first lands
                // anywhere in the inclusive range; for room A, nextInt(3199) + 13000 gives 13000
                // to 16198.
                val roomAOnlineStatus = Random().nextInt(roomAOnlineRange.last - roomAOnlineRange.first + 1) + roomAOnlineRange.first
                val roomBOnlineStatus = Random().nextInt(roomBOnlineRange.last - roomBOnlineRange.first + 1) + roomBOnlineRange.first
                val roomCOnlineStatus = Random().nextInt(roomCOnlineRange.last - roomCOnlineRange.first + 1) + roomCOnlineRange.first
                val roomDOnlineStatus = Random().nextInt(roomDOnlineRange.last - roomDOnlineRange.first + 1) + roomDOnlineRange.first


                room_a_online_view1.text = "Online:$roomAOnlineStatus"
                room_a_online_view2.text = "Online:$roomBOnlineStatus"
                room_a_online_view3.text = "Online:$roomCOnlineStatus"
                room_a_online_view4.text = "Online:$roomDOnlineStatus"


                // Reposts this same Runnable, so the counters keep refreshing once a second until
                // onDestroy removes it.
                handler.postDelayed(this, updateInterval)
            }
        }, 2000L)


        val text = findViewById<TextView>(R.id.age_roomTxt)
        // FROM_HTML_MODE_LEGACY renders the markup held in the string resource as styled text.
        text.text = HtmlCompat.fromHtml(resources.getString(R.string.age_room_txt), HtmlCompat.FROM_HTML_MODE_LEGACY)

        findViewById<ImageView>(R.id.age_room_back).setOnClickListener {
            onBackPressed()
        }

        // Non-premium taps on rooms A and B go through showFullScreenAd, and premium taps open
        // call selection at once.
        findViewById<RelativeLayout>(R.id.age_roomA).setOnClickListener {
            if (sharedPref.getPremium()){
                startActivity(Intent(this@AgeRoomActivity, CallSelectionTwo::class.java).putExtra("room","A"))
            }else{
                showFullScreenAd()
            }
        }

        findViewById<RelativeLayout>(R.id.age_roomB).setOnClickListener {
            if (sharedPref.getPremium()){
                startActivity(Intent(this@AgeRoomActivity, CallSelectionTwo::class.java).putExtra("room","A"))
            }else{
                showFullScreenAd()
            }
        }
        // Both branches start the same activity, so room C opens call selection whatever the
        // premium status.
        findViewById<RelativeLayout>(R.id.age_roomC).setOnClickListener {
            if (sharedPref.getPremium()){
                startActivity(Intent(this@AgeRoomActivity, CallSelectionTwo::class.java).putExtra("room","A"))
            }else{
                startActivity(Intent(this@AgeRoomActivity, CallSelectionTwo::class.java).putExtra("room","A"))
            }
        }
        // Room D has no premium check and opens call selection directly.
        findViewById<RelativeLayout>(R.id.age_roomD).setOnClickListener {
            startActivity(Intent(this@AgeRoomActivity, CallSelectionTwo::class.java).putExtra("room","A"))
        }
        // store the current room in SharedPreferences
        val preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor = preferences.edit()
        // Set to "A" each time onCreate runs, whichever room is tapped later.
        editor.putString("check_activity", "A")
        editor.apply()

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Does not call super; it opens CallDashboardActivity and finish removes this screen from the
     * stack.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@AgeRoomActivity, CallDashboardActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        nativeAdView?.destroyAds()
        // A null token removes every pending callback and message on this handler, which stops the
        // counter Runnable.
        counterHandler?.removeCallbacksAndMessages(null)
        // Skipped when createInterstitial returned early for premium users and the listener was
        // never created.
        adLoadListener?.let { adManager.getOnAdLoadEvent().remove(it) }
        super.onDestroy()
    }

    /**
     * Premium users return at once, leaving contentCallback and adLoadListener null, so nothing is
     * loaded and no listener is registered.
     */
    private fun createInterstitial(adManager: AdManager) {
        if (sharedPref.getPremium()){
            return
        }
        contentCallback = object : ContentCallbackAdapter() {

            override fun onShown(adStatusHandler: AdInfo) {
                Log.d("CAS Sample", "Interstitial Ad shown from ${(adStatusHandler as com.velvovik.internal.content.d).e}")
            }

            override fun onShowFailed(message: String) {
                Log.e("CAS Sample", "Interstitial Ad show failed: $message")
            }

            override fun onClicked() {
                Log.d("CAS Sample", "Interstitial Ad received Click")
            }

            override fun onComplete() {
                // Show Intersatial Completed
            }

            // Closing the ad is where a non-premium tap on room A or B finally opens call
            // selection.
            override fun onClosed() {
                Log.d("CAS Sample", "Interstitial Ad received Close")
                startActivity(
                    Intent(this@AgeRoomActivity, CallSelectionTwo::class.java)
                        .putExtra("room","A")
                )
            }

            override fun onAdRevenuePaid(adStatusHandler: AdInfo) {
                Log.d("CAS Sample", "Rewarded Ad revenue paid from ${(adStatusHandler as com.velvovik.internal.content.d).e}")
            }
        }

        // adManager.loadInterstitial() is called only when this field equals 5.
        if (q.a_2.a.f == 5) {
            adManager.loadInterstitial()
        }

        // Only logs outcomes for AdType.Interstitial; other ad types reported through the shared
        // event are ignored.
        adLoadListener = object : AdLoadListener {
            override fun onAdLoaded(adType: AdType) {
                if (adType == AdType.Interstitial) {
                    Log.d("CAS Sample", "Interstitial Ad loaded and ready to show")
                }
            }

            override fun onAdFailedToLoad(adType: AdType, error: String?) {
                if (adType == AdType.Interstitial) {
                    Log.e("CAS Sample", "Interstitial Ad received error: $error")
                }
            }
        }
        // Registered on the application-wide AdManager, so it outlives this activity unless
        // onDestroy removes it.
        adManager.getOnAdLoadEvent().add(adLoadListener)
    }

    /**
     * If isInterstitialReady() reports an ad ready, the ad is shown and navigation waits for onClosed. Otherwise
     * call selection opens at once, so the tap is never left without a result.
     */
    private fun showFullScreenAd() {
        // Without a ready ad, navigation happens here and contentCallback is never used.
        if (adManager.isInterstitialReady()) {
            adManager.showInterstitial(this, contentCallback)
        } else {
            startActivity(
                Intent(this@AgeRoomActivity, CallSelectionTwo::class.java)
                    .putExtra("room","A")
            )
        }
    }
}
