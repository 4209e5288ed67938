// Stand-in for the InMobi SDK's internal classes (com.inmobi.media, R8 names): the ad SDK's task
// runners post their deferred calls into them. The network's SDK is not in the build, so each call does nothing.
package com.inmobi.media

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

class A0_2 { companion object { fun a(b: B0_2) {} } }
class A2 { companion object { fun a(a: A2, group: ViewGroup, b: Bf) {} } }
class A7 { companion object { fun a(a: A7) {} } }
class Ab { companion object { fun a(a: Ab, b: a7, json: JSONObject) {} } }
class B0_2
class Bf
class D8 { companion object { fun a(a: D8, b: J8, group: ViewGroup) {} } }
class E1_2 { companion object { fun a(a: E1_2) {} } }
class F { companion object { fun a(a: I_2) {} } }
class Fa { companion object { fun a(l: Z2.l, a: Fa, b: za) {} } }
class G1_2 { companion object { fun a(a: G1_2) {} } }
class I_2
class J4 { companion object { fun a(a: J4) {} } }
class J8
class O4 { companion object { fun a(a: O4) {} } }
class Pd { companion object { fun c(url: String, params: Map<*, *>, b: Td) {} } }
class S0_2 { companion object { fun a(a: S0_2, b: Z2.a_2, l: Z2.l) {} } }
class Td
class a7
class ec
class l2_2
class m6 { companion object { fun a(a: m6, b: ec, context: Context) {} } }
class pf { companion object { fun a(config: AdConfig.WebAssetCacheConfig, a: pf, context: Context) {} } }
class r2_2 { companion object { fun a(b: l2_2, a: r2_2, handler: Handler) {} } }
class v6 { companion object { fun a(b: ec, a: v6, s: String) {} } }
class we { companion object { fun a(b: S0_2, a: we, status: InMobiAdRequestStatus) {} } }
class za
class ze { companion object { fun b(listener: InMobiUnifiedIdInterface, json: JSONObject, error: Error) {} } }
