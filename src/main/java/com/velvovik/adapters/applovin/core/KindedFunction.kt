package com.velvovik.adapters.applovin.core

import dispatch.HandlerDispatcher
import sync.OwnerLock
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * One function type that serves three jobs, chosen by kind.
 */
class KindedFunction(val kind: Int, val param1: Any?, val param2: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // param1 - MaxAd to look for
            // param2 - holder for the matching native ad
            // Returns true for references that no longer hold an ad.
            0 -> {
                val ref = arg as WeakReference<*>
                (ref.get() as AppLovinNativeAd?)?.let {
                    val compareAd = it.adInfo
                    if (compareAd === param1) {
                        (param2 as Ref.ObjectRef<AppLovinNativeAd?>).element = it
                    }
                    return compareAd == null
                }
                return true
            }
            // param1 - handler dispatcher
            // param2 - scheduled task
            1 -> {
                (param1 as HandlerDispatcher).handler.removeCallbacks(param2 as Runnable)
            }
            // param1 - lock to release
            else -> {
                (param1 as OwnerLock).unlock(null)
            }
        }

        // Kinds 1 and 2 return Unit; only kind 0 returns a Boolean.
        return Unit
    }
}
