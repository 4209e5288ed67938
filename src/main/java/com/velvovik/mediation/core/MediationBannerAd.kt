package com.velvovik.mediation.core

import android.view.View
import com.velvovik.mediation.api.AdEventListener

/** A loaded banner: its view, made for the request's size. */
interface MediationBannerAd {
    /**
     * Builds a view on each call, and the listener given here gets its events.
     */
    fun createView(request: BannerAd2, listener: AdEventListener): View
}
