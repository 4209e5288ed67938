/*
 * Blocked user record; defaults give it a no-argument constructor.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc.module

data class BlockedUser(
    val uid: String = "",
    val username: String = "",
    val image: String = ""
)
