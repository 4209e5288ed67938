// Stand-in for the Ogury SDK's entry point (com.ogury.sdk, not served): start with an asset key, the
// child privacy flag. Its ad server is the set [Ogury.adUnits]: once started, a load of an ad unit in
// it gets a placeholder ad, any other unit gets no fill. Results arrive on the main thread.
package com.ogury.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ogury.core.OguryError

object Ogury {
    /** The ad units the ad server fills. */
    @JvmField
    val adUnits = hashSetOf("inter", "reward", "banner")

    var assetKey: String? = null
        private set
    var childPrivacy = 0
        private set

    fun getSdkVersion() = "6.0.1"

    fun start(context: Context, assetKey: String, listener: OguryOnStartListener) {
        post {
            if (assetKey.isBlank()) return@post listener.onFailed(OguryError(OguryError.NOT_STARTED, "Invalid asset key"))
            this.assetKey = assetKey
            listener.onStarted()
        }
    }

    fun applyChildPrivacy(flag: Int) {
        childPrivacy = flag
    }

    internal fun post(task: () -> Unit) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

interface OguryOnStartListener {
    fun onStarted()

    fun onFailed(error: OguryError)
}
