/*
 * Holds helpers shared by the DT Exchange banner and fullscreen adapters. One translates SDK
 * request error codes into AdError2 values. The other copies impression data into ad metadata and
 * then notifies that metadata's listener.
 */
package com.velvovik.adapters.dtexchange

import com.velvovik.mediation.core.AdMetadata
import com.fyber.inneractive.sdk.external.ImpressionData
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import errors.AdError2

object DtExchangeUtils {

    /**
     * Null and UNKNOWN give NO_FILL. Connection, reachability, input and timeout codes give
     * NETWORK_ERROR. Throttling, configuration and SDK-state codes give code 10 with the code's
     * string form, for example REQUEST_THROTTLED gives AdError2(10, REQUEST_THROTTLED's string).
     * Server codes give SERVER_ERROR, and any other code gives code 0.
     */
    fun mapError(errorCode: InneractiveErrorCode?): AdError2 {
        // A null code returns from the function right in the when subject, so the branches only
        // ever see a non-null value.
        return when (errorCode ?: return AdError2.NO_FILL) {
            InneractiveErrorCode.UNKNOWN -> AdError2.NO_FILL
            InneractiveErrorCode.NO_FILL -> AdError2.NO_FILL
            InneractiveErrorCode.CONNECTION_ERROR -> AdError2.NETWORK_ERROR
            InneractiveErrorCode.NETWORK_UNREACHABLE -> AdError2.NETWORK_ERROR
            InneractiveErrorCode.INVALID_INPUT -> AdError2.NETWORK_ERROR
            InneractiveErrorCode.REQUEST_TIMED_OUT -> AdError2.NETWORK_ERROR
            InneractiveErrorCode.REQUEST_THROTTLED -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.SDK_DISABLED -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.MISAPPLIED_CONTENT_SERVER -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.ANDROID_VERSION_NOT_SUPPORTED -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.SDK_INTERNAL_ERROR -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.NO_APPLICATION_ID -> AdError2(10, errorCode.toString())
            InneractiveErrorCode.SERVER_INTERNAL_ERROR -> AdError2.SERVER_ERROR
            InneractiveErrorCode.SERVER_INVALID_RESPONSE -> AdError2.SERVER_ERROR
            else -> AdError2(0, errorCode.toString())
        }
    }

    fun applyImpression(metadata: AdMetadata, impressionData: ImpressionData) {
        // An existing creative id is overwritten only when the impression reports one.
        impressionData.creativeId?.let { metadata.creativeId = it }
        // Revenue is only taken over when reported in USD
        if (impressionData.pricing?.currency == "USD")
            // A missing pricing object, a non-USD currency or a null value each leave the stored
            // revenue unchanged.
            impressionData.pricing?.value?.let { metadata.revenue = it }
        // The listener is notified even when no pricing came in, and only after the fields are
        // set, so it reads the updated values.
        metadata.listener?.onAdImpression(metadata)
    }

}
