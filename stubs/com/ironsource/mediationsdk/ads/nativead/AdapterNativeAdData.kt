// Stand-in for the IronSource SDK's native ad data (com.ironsource.mediationsdk.ads.nativead).
package com.ironsource.mediationsdk.ads.nativead

class AdapterNativeAdData
