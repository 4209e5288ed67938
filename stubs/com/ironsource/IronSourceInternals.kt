// Stand-in for the IronSource SDK's internal classes (com.ironsource, R8 names) that the ad SDK's
// task runner calls. The network's SDK is not in the build, so each call does nothing.
package com.ironsource

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

class c7 { companion object { fun b(a: c7, b: zj, c: dh) {} } }
class ck { companion object { fun d(request: InitRequest, context: Context, listener: InitListener) {} } }
class d5 { companion object { fun b(a: d5, listener: ImpressionDataListener, data: ImpressionData) {} } }
class dh
class go { companion object { fun Q(a: go, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) {} } }
class hm {
    companion object {
        fun b(activity: Activity, a: hm, s: String) {}
        fun r(a: hm, error: LevelPlayAdError, info: LevelPlayAdInfo) {}
    }
}
class ml { companion object { fun m(info: LevelPlayAdInfo, error: LevelPlayAdError, a: ml) {} } }
class p4 {
    class c { companion object { fun b(a: p4, s: String, d: d) {} } }
    class d
}
class zj
