// Stand-in for the YSO Network SDK (com.ysocorp.ysonetwork, not served): initialisation, its bid signal
// and ads loaded from a bid response. Its ad server is the set [YsoNetwork.units]: a load whose bid
// response (the ad markup of the won bid) names a key in it gets a placeholder ad, any other gets no fill.
// Results arrive on the main thread.
package com.ysocorp.ysonetwork

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ysocorp.ysonetwork.webview.YNWebViewActivity
import java.util.UUID
import placeholder.PlaceholderAdActivity

object YsoNetwork {
    /** The ad markups the ad server fills. */
    @JvmField
    val units = hashSetOf("inter", "reward", "banner")

    private var session: String? = null

    @JvmStatic
    fun getSdkVersion() = "1.2.7"

    @JvmStatic
    fun isInitialize() = session != null

    /** The signal a bid request carries: this install's session. */
    @JvmStatic
    fun getSignal(): String? = session

    @JvmStatic
    fun initialize(context: Context) {
        if (session == null) session = UUID.randomUUID().toString()
    }

    @JvmStatic
    fun bannerLoad(key: String, bidResponse: String?, listener: BannerListener) = load(key, bidResponse, listener)

    @JvmStatic
    fun interstitialLoad(key: String, bidResponse: String?, listener: LoadListener) = load(key, bidResponse, listener)

    @JvmStatic
    fun rewardedLoad(key: String, bidResponse: String?, listener: LoadListener) = load(key, bidResponse, listener)

    private fun load(key: String, bidResponse: String?, listener: LoadListener) {
        Handler(Looper.getMainLooper()).post {
            if (session != null && bidResponse in units) listener.onLoad(Ad(key)) else listener.onError("No fill")
        }
    }

    interface LoadListener {
        fun onLoad(ad: Ad)

        fun onError(message: String)
    }

    interface BannerListener : LoadListener {
        fun onClick()
    }

    interface ShowListener {
        fun onDisplay()

        fun onClick()

        fun onClose(rewarded: Boolean)
    }

    /** A loaded ad: a full-screen ad shown in [YNWebViewActivity], or a banner's solid view. */
    class Ad(val key: String) {
        fun show(activity: Activity, rewarded: Boolean, listener: ShowListener) =
            PlaceholderAdActivity.present(activity, YNWebViewActivity::class.java, object : PlaceholderAdActivity.Presentation {
                override fun shown() = listener.onDisplay()

                override fun closed() = listener.onClose(rewarded)
            })

        fun createView(context: Context, listener: BannerListener): View = View(context).apply {
            setBackgroundColor(Color.rgb(0, 130, 70))
            setOnClickListener { listener.onClick() }
        }
    }
}
