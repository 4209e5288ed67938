/*
 * Tracks the SDK's initialization state and runs the setup sequence. initialize records the API
 * manager and listener, and moves state from notInitialized to initializing. It then validates the
 * publisher ID and token, resets session storage and memory, and registers lifecycle callbacks.
 * Finally it hands control to validateSDK, whose server callback sets the final state and notifies
 * every stored listener. The state field and listener set are internal so that ValidateSdkCallback
 * can change and read them. SDKType pairs each backend label with its endpoint URLs.
 */
package com.cymevia.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.cymevia.general.MemoryManager
import com.cymevia.general.utils.KPLogger
import com.cymevia.general.utils.SdkCookieManager
import com.cymevia.general.utils.StorageLife
import com.cymevia.general.utils.Utils
import com.cymevia.sdk.server.APIManager
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class SDKContext {
    private var mContext: Context? = null
    private val memoryManager: MemoryManager
    val TAG: String = "SDKContext"
    lateinit var apiManager: APIManager
    /**
     * Starts as notInitialized and initialize sets it to initializing. Only the validateSDK
     * exception path and ValidateSdkCallback move it to initialized or back to notInitialized.
     */
    internal var state = SDKState.notInitialized
    /**
     * Being a set, adding the same listener object twice keeps one entry. No shown code removes
     * listeners.
     */
    internal val listeners = HashSet<SDKInitializationListener>()
    private val sdkType: SDKType

    constructor(sdkType: SDKType, memoryManager: MemoryManager) {
        this.sdkType = sdkType
        this.memoryManager = memoryManager
    }

    fun getSdkType(): SDKType {
        return this.sdkType
    }

    /**
     * Installs a JVM-wide default cookie handler that accepts all cookies. It is called only after
     * a successful style parse in ValidateSdkCallback.
     */
    internal fun initCookieManager() {
        val manager = CookieManager()
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(manager)
    }

    val isInitialized: Boolean
        /**
         * Reads state under the same monitor that initialize holds.
         */
        @Synchronized get() = SDKState.initialized == state

    private fun notifyUserUsingDemoPublisherID(context: Context, publisherID: String) {
        KPLogger.d(TAG, "notifyUserUsingDemoPublisherID")
        // Only a fixed set of publisher IDs triggers the notice; any other ID does nothing.
        when (publisherID) {
            "5", "7", "8", "14428" -> {
                // A Toast must be shown on the UI thread, so it is posted via runOnUiThread only
                // when the context is an Activity. Otherwise the notice goes to the error log.
                if (context is Activity) {
                    val current = context
                    current.runOnUiThread(Runnable {
                        showDemoPublisherToast(context)
                    })
                } else {
                    KPLogger.e("Notice ! You are using Demo PUBLISHER ID ! , Package Name :" + context.getPackageName())
                }
            }
        }
    }

    /**
     * Only onActivityDestroyed does work, forwarding each destroyed activity to the memory
     * manager; the other callbacks are empty.
     */
    private fun registerActivityLifecycleCallbacks(application: Application?) {
        application!!.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                memoryManager.onActivityDestroyed(activity)
            }
        })
    }

    private fun validateParameters(context: Context?, publisherID: String?, securityToken: String?) {
        KPLogger.d(TAG, "validateParameters")
        if (context == null) {
            throw RuntimeException("Context can't be null!")
        }
        // Length is capped, so a token of 48 characters passes and one of 49 throws.
        if (securityToken == null || securityToken.length > 48) {
            throw RuntimeException("Invalid Security Token! Please recheck you security token..")
        }
        if (publisherID == null) {
            throw RuntimeException("Invalid publisher id! Please check you publisher id..")
        }
        // The ID must parse as a Long, so "123" passes, while "12a" or a number above
        // Long.MAX_VALUE throws.
        try {
            publisherID.toLong()
        } catch (e: NumberFormatException) {
            throw RuntimeException("Invalid publisher id! Please check you publisher id..")
        }
    }

    private fun validateSDK(context: Context) {
        KPLogger.d(TAG, "validateSDK")
        try {
            // The outcome is delivered through ValidateSdkCallback, which sets state and notifies
            // listeners.
            apiManager.initSDK(ValidateSdkCallback(context, this))
        } catch (exc: Exception) {
            KPLogger.e(TAG, "Error when trying to validateSDK: " + exc.message)
            // An exception thrown synchronously resets state, so a later initialize call starts
            // over instead of returning early as initializing.
            state = SDKState.notInitialized
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().onInitError("SDK init failed: Validation exception.")
            }
        }
    }

    /**
     * The listener is added before state is checked, so a caller arriving while initializing is
     * notified when the callback finishes. If the SDK is already initialized, onInitSuccess is
     * called at once. apiManager is replaced on every call, even when the call returns early.
     */
    @Synchronized
    fun initialize(context: Context, apiManager: APIManager, listener: SDKInitializationListener) {
        this.apiManager = apiManager
        this.listeners.add(listener)
        when (state) {
            SDKState.notInitialized ->
                state = SDKState.initializing

            SDKState.initializing -> return
            SDKState.initialized -> {
                listener.onInitSuccess()
                return
            }
            else -> {}
        }
        // Keeps the application context rather than the caller's context; it is later cast to
        // Application for lifecycle registration.
        mContext = context.applicationContext
        val publisherID = apiManager.getPublisherId()
        // This call sits outside the try block, so its RuntimeException propagates to the caller
        // of initialize.
        validateParameters(context, publisherID, apiManager.getToken())
        notifyUserUsingDemoPublisherID(context, publisherID)
        try {
            Utils.preInitiate(context)
            SdkCookieManager.resetStorage(context, null, StorageLife.SESSION)
            memoryManager.resetSession()
            registerActivityLifecycleCallbacks(mContext as Application?)
            validateSDK(context)
        } catch (e: Exception) {
            KPLogger.e(TAG, "Error when trying to init SDK: " + e.message)
        }
    }

    private fun showDemoPublisherToast(context: Context) {
        Toast.makeText(
            context,
            "Notice ! You are using Demo PUBLISHER ID ! " + context.packageName,
            Toast.LENGTH_LONG
        ).show()
    }

    enum class SDKState {
        initialized,
        initializing,
        notInitialized
    }

    enum class SDKType(var label: String, var envUrl: String, var waterfallUrl: String, var analyticsUrl: String) {
        kidoz(
            "Kidoz", "https://sdk-api.kidoz.net", "https://v.kidoz.net/api/waterfall",
            "https://a.kidoz.net/api/vast/"
        ),
        prado("Prado", "https://sdk-api.prado.co", "https://v.prado.co/api/waterfall", "https://a.prado.co/api/vast/");


        companion object {
            /**
             * Matching uses the exact, case-sensitive constant name, not the label. Any other
             * string falls back to the first entry.
             */
            fun fromString(key: String): SDKType {
                try {
                    return valueOf(key)
                } catch (e: Exception) {
                    return kidoz
                }
            }

            /**
             * Builds a new list on each access, with labels in declaration order.
             */
            val sdkLabels: ArrayList<String>
                get() {
                    val arrayList = ArrayList<String>()
                    for (type: SDKType in entries) {
                        arrayList.add(type.label)
                    }
                    return arrayList
                }
        }
    }
}
