package com.velvovik.mediation.core

import android.app.Activity
import android.app.Application
import com.velvovik.internal.services.ConsentData
import com.velvovik.internal.services.DeviceInfo
import com.velvovik.mediation.AdContextService
import com.velvovik.mediation.MediationListener

/** What a request or an adapter's init gives the network: context, privacy, and its error path. */
interface MediationCallback : MediationListener {
    var casId: String
    val isSdkInitialized: Boolean

    /**
     * Either activity may be null, so check before showing anything.
     */
    fun getActivity(): Activity?

    fun getCurrentActivity(): Activity?

    fun getNetworkService(): DeviceInfo

    /**
     * The Application context is never null, for work that must not hold an activity.
     */
    fun getContext(): Application

    fun getContextService(): AdContextService

    fun getPrivacy(): ConsentData

    fun onError(error: p.b_2)
}
