// Stand-in for the HyprMX SDK's consent status (com.hyprmx.android.sdk.consent, not served).
package com.hyprmx.android.sdk.consent

enum class ConsentStatus { CONSENT_STATUS_UNKNOWN, CONSENT_GIVEN, CONSENT_DECLINED }
