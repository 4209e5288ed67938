// The exchange renderer's MRAID command handler (R8 name a_2): runs a command and takes a
// failure; both are logged.
package com.velvovik.adapters.exchange.rendering.mraid.handler

import android.util.Log

class a_2 {
    fun a(command: String?) {
        Log.d("MraidHandler", "Command: $command")
    }

    fun c(e: Exception) {
        // Passing the exception logs its stack trace along with the message.
        Log.e("MraidHandler", "Command failed", e)
    }
}
