package com.velvovik.adapters.exchange.rendering.loading

import java.lang.ref.WeakReference

/** A replaceable weak reference: the request, callback or adapter an SDK object may outlive. */
class LoadingRef(@JvmField var ref: WeakReference<*>?)
