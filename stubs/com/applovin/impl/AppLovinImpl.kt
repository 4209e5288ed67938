// Stand-in for AppLovin SDK internals (com.applovin.impl, R8 names): an ad presenter type, and the
// receiver registration helper.
package com.applovin.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

class h2

object N_2 {
    @JvmStatic
    fun m(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter)
    }
}
