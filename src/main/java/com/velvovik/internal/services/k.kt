package com.velvovik.internal.services

import android.app.Activity

/** Return-to-app ads: shown when the app comes back to the foreground in [activity]. */
interface k {
    fun b(activity: Activity)
}
