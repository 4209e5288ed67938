/*
 * Turns the result of Google query-info generation into a signals result. A failure becomes an
 * AdError2 with code 0 and the SDK message, and a success passes the query string to the request,
 * which must be an AdRequest2.
 */
package com.velvovik.adapters.google

import com.velvovik.internal.content.AdRequest2
import com.velvovik.mediation.core.SignalsRequest
import com.google.android.gms.ads.query.QueryInfo
import com.google.android.gms.ads.query.QueryInfoGenerationCallback
import model.AdError2

internal class QueryInfoListener(val request: SignalsRequest) : QueryInfoGenerationCallback() {

    override fun onFailure(message: String) {
        request.onError(
            AdError2(
                0,
                message
            )
        )
    }

    override fun onSuccess(data: QueryInfo) {
        (request as AdRequest2).onSignalsReceived(data.query)
    }
}
