package com.velvovik.internal.content.nativead

/** Shows a native ad; [countdownTimer] is the close-button countdown while it runs. */
class NativeAdPresenter {
    /**
     * Null until a timer is assigned from outside this class.
     */
    @JvmField
    var countdownTimer: AdCountdownTimer? = null
}
