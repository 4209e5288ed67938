// Stand-in for the IronSource SDK's native ad view binder (com.ironsource.mediationsdk.adunit.adapter.internal.nativead).
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

class AdapterNativeAdViewBinder
