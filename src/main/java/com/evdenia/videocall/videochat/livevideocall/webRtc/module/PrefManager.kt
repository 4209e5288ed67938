/*
 * Stores one integer under "last_index" in private "user_pref" preferences; getIndex returns 0
 * until saveIndex runs.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc.module

import android.content.Context

class PrefManager(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)

    fun getIndex(): Int {
        return sharedPreferences.getInt("last_index", 0)
    }

    fun saveIndex(index: Int) {
        sharedPreferences.edit().putInt("last_index", index).apply()
    }
}
