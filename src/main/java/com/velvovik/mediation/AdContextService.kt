package com.velvovik.mediation

import android.app.Activity
import android.app.Application

/** The application and its activity in front. */
interface AdContextService {
    fun getCurrentActivity(): Activity?

    fun getContext(): Application
}
