// Stand-in for the HyprMX SDK (com.hyprmx.android.sdk.core, not served): the SDK object with its
// initialisation, consent and placements. Its ad server is the map [HyprMX.placements]: a placement
// in it loads a placeholder ad, any other name is an invalid placement. Results arrive on the main thread.
package com.hyprmx.android.sdk.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import java.util.UUID

object HyprMX {
    /** The placements the ad server fills, by name. */
    @JvmField
    val placements = hashMapOf("inter" to PlacementType.INTERSTITIAL, "reward" to PlacementType.REWARDED, "banner" to PlacementType.BANNER)

    private var state = HyprMXState.NOT_INITIALIZED
    private var token: String? = null
    internal var context: Context? = null
    var mediationProvider: List<String> = emptyList()
        private set
    var consentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN
        private set
    var ageRestrictedUser = false
        private set

    fun setMediationProvider(mediator: String, mediatorSdkVersion: String, adapterVersion: String) {
        mediationProvider = listOf(mediator, mediatorSdkVersion, adapterVersion)
    }

    /**
     * Any non-blank distributorId succeeds here without a server; HyprMX registers it with its
     * servers.
     */
    fun initialize(context: Context, distributorId: String, listener: HyprMXIf.HyprMXInitializationListener) {
        this.context = context.applicationContext
        state = HyprMXState.INITIALIZING
        post {
            val ok = distributorId.isNotBlank()
            state = if (ok) HyprMXState.INITIALIZATION_COMPLETE else HyprMXState.INITIALIZATION_FAILED
            if (ok) token = UUID.randomUUID().toString()
            listener.onInitialized(InitResult(ok, if (ok) null else "Invalid distributor id"))
        }
    }

    fun getInitializationState() = state

    fun sessionToken(): String? = token

    fun setConsentStatus(status: ConsentStatus) {
        consentStatus = status
    }

    fun setAgeRestrictedUser(restricted: Boolean) {
        ageRestrictedUser = restricted
    }

    fun getPlacement(name: String) = Placement(name, placements[name] ?: PlacementType.INVALID)

    internal fun post(task: () -> Unit) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

interface HyprMXIf {
    fun interface HyprMXInitializationListener {
        fun onInitialized(result: InitResult)
    }
}

class InitResult(val isSuccess: Boolean, val message: String?)

enum class HyprMXState { NOT_INITIALIZED, INITIALIZING, INITIALIZATION_COMPLETE, INITIALIZATION_FAILED }
