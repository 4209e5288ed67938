package com.velvovik.internal.bidding.source

/** A bid of the SDK's own bid sources, whose request body is sent as it is. */
interface SourceBid
