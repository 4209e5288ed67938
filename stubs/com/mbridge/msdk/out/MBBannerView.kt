// Stand-in for Mintegral's banner view (com.mbridge.msdk.out.MBBannerView): release of a banner.
package com.mbridge.msdk.out

/**
 * Empty here; Mintegral frees the banner's resources.
 */
class MBBannerView { fun release() {} }
