// Stand-in for DT's property-change receiver under its R8 name (B.a_2); b = registered.
package B

import android.content.BroadcastReceiver

abstract class a_2 : BroadcastReceiver() {
    @JvmField
    var b = false
}
