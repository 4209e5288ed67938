package com.velvovik.mediation.api

import android.app.Activity
import com.velvovik.mediation.core.MediationAd
import p.b_2 as AdError

/** Receives the events of a loaded ad: shown, clicked, paid, dismissed, failed to show. */
interface AdEventListener : com.velvovik.mediation.MediationListener {
    fun onAdPrepared(ad: MediationAd)

    fun onAdDismissed(ad: MediationAd)

    fun onAdShowError(ad: MediationAd, error: AdError)

    fun notifyAdExpired(ad: MediationAd)

    fun getActivity(ad: MediationAd): Activity?

    fun onPaidRevenue(ad: MediationAd)

    fun onShown(ad: MediationAd)

    fun onAdClicked(ad: MediationAd)

    fun onAdImpression(ad: MediationAd)

    /**
     * The defaults do nothing, so a listener overrides only the events it needs.
     */
    fun onRewardCompleted(ad: MediationAd) {}

    /** A banner opened or closed its full-screen content. */
    fun onAdOpened(ad: MediationAd) {}

    fun onAdExpanded(ad: MediationAd) {}

    fun onAdCollapsed(ad: MediationAd) {}

    /** A loaded ad expired before it was shown. */
    fun onAdExpired(ad: MediationAd) {}
}
