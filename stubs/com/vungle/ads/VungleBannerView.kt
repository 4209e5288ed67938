// Stand-in for Vungle's banner view (com.vungle.ads.VungleBannerView): end of a banner.
package com.vungle.ads

/**
 * This stub's finishAd does nothing; Vungle's ends and releases the banner.
 */
class VungleBannerView { fun finishAd() {} }
