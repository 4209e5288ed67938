/*
 * Wraps a mediation native ad as a MaxNativeAd built from the given builder; interaction setup
 * runs on the main thread, always reports success and leaves the container unclickable.
 */
package com.velvovik.adapters.applovin.wrapper

import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.BaseNativeAd

internal class CasNativeAd(
    val casNative: BaseNativeAd,
    builder: MaxNativeAd.Builder
) : MaxNativeAd(builder) {
    override fun shouldPrepareViewForInteractionOnMainThread(): Boolean = true

    override fun isContainerClickable(): Boolean = false

    override fun prepareForInteraction(
        clickableViews: MutableList<View>?,
        container: ViewGroup?
    ): Boolean = true
}
