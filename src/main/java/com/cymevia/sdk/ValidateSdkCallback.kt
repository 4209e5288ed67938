/*
 * Receives the server's answer to the SDK validation request and finishes initialization on the
 * shared SDKContext. A successful response carrying a PropertiesObj sets the debug flag and stores
 * the properties. It then starts an asynchronous style parse, whose result chooses between
 * initialized and notInitialized. Every other response goes through onFailed, and each outcome
 * notifies every registered listener.
 */
package com.cymevia.sdk

import android.content.Context
import com.cymevia.general.assets_handling.AssetUtil
import com.cymevia.general.database.ServerConfigStorage
import com.cymevia.general.utils.ConstantDef
import com.cymevia.general.utils.PropertiesObj
import com.cymevia.sdk.SDKContext.SDKState
import com.cymevia.sdk.server.APIResultCallback
import com.cymevia.sdk.server.ResultData

internal class ValidateSdkCallback(private val context: Context, private val sdkContext: SDKContext) :
    APIResultCallback<PropertiesObj> {
    override fun onServerResult(result: ResultData<*>) {
        // A missing or unsuccessful status, null data, or data that is not a PropertiesObj are all
        // treated as failure and passed on with the response code.
        if ((result.responseStatus != null) && result.responseStatus.isSuccessful && result.data != null && result.data is PropertiesObj) {
            val properties: PropertiesObj = result.data as PropertiesObj

            ConstantDef.setDGM(properties.getShouldEnableChromeDebug())

            ServerConfigStorage.getInstance().insertAppProperties(properties)

            // State stays initializing until this parse callback runs.
            AssetUtil.parseStyleAsync(context, { parsed: Boolean ->
                applyServerResult(
                    sdkContext,
                    parsed
                )
            })

        } else {
            onFailed(result.responseCode)
        }
    }

    override fun onFailed(responseCode: Int) {
        // Resetting to notInitialized lets a later initialize call retry.
        sdkContext.state = SDKState.notInitialized

        for (l in sdkContext.listeners)
            l.onInitError("Server response:" + responseCode)
    }

    companion object {
        private fun applyServerResult(sdkContext: SDKContext, parsed: Boolean) {
            if (parsed) {
                sdkContext.state = SDKState.initialized
                sdkContext.initCookieManager()
                for (l in sdkContext.listeners) l.onInitSuccess()
            } else {
                sdkContext.state = SDKState.notInitialized
                for (l in sdkContext.listeners) l.onInitError("SDK init failed: Style Parser Error.")
            }
        }
    }
}
