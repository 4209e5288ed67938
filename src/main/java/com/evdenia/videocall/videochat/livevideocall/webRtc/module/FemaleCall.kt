/*
 * Plain record of name, country, age and video, with every field defaulted.
 */
package com.evdenia.videocall.videochat.livevideocall.webRtc.module

data class FemaleCall(val name: String = "", val country: String = "", val age:Int = 0, val video: String = "")
