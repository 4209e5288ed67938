/*
 * Mirrors IAB consent keys from shared preferences into public fields. Other code reads these
 * fields, for example the purpose consents and the US privacy string. Each change to a key
 * starting with "IAB" reloads only the matching field, and a null key resets the TCF and US
 * privacy fields. logValue writes values to the debug log, and cmpName maps a CMP id to a display
 * name.
 */
package com.velvovik.internal.consent

import android.content.SharedPreferences
import android.util.Log
import com.velvovik.internal.services.Services

class IabConsentPreferences : SharedPreferences.OnSharedPreferenceChangeListener {

    @JvmField
    var purposeConsents: String? = null

    @JvmField
    var tcString: String? = null

    // US privacy
    @JvmField
    var uspString: String? = null

    @JvmField
    var policyVersion = 0

    @JvmField
    var cmpSdkVersion = 0

    @JvmField
    var cmpSdkId = 0

    @JvmField
    var gdprApplies: Boolean? = null

    @JvmField
    var gppString: String? = null

    @JvmField
    var gppSectionIds: ArrayList<Int>? = null

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences,
        key: String?) {
        // Android passes a null key when the preferences are cleared, so the mirrored values are
        // reset here.
        if (key == null) {
            this.purposeConsents = null
            this.tcString = null
            this.uspString = null
            this.policyVersion = 0
            this.cmpSdkVersion = 0
            this.cmpSdkId = 0
            this.gdprApplies = null
            return
        }
        // Keys without the "IAB" prefix are skipped before the lookup by name.
        if (!key.startsWith("IAB")) return

        when (key) {
            "IABTCF_PurposeConsents" -> {
                purposeConsents = sharedPreferences.getString(key, null)
                logValue(purposeConsents, key)
            }

            "IABTCF_TCString" -> {
                tcString = sharedPreferences.getString(key, null)
                logValue(tcString, key)
            }

            "IABUSPrivacy_String" -> {
                uspString = sharedPreferences.getString(key, null)
                logValue(uspString, key)
            }

            "IABGPP_HDR_GppString" -> {
                gppString = sharedPreferences.getString(key, null)
                logValue(gppString, key)
            }

            "IABGPP_GppSID" -> readGppSid(sharedPreferences)

            "IABTCF_gdprApplies" -> {
                // The -1 default marks a missing key, which becomes null; 1 gives true and any
                // other non-negative value gives false.
                val value = sharedPreferences.getInt(key, -1)
                gdprApplies = if (value < 0) null else value == 1
                logValue(gdprApplies, key)
            }

            "IABTCF_PolicyVersion" -> {
                // A missing integer key is read as 0, the same value used after a reset.
                policyVersion = sharedPreferences.getInt(key, 0)
                logValue(policyVersion, key)
            }

            "IABTCF_CmpSdkVersion" -> {
                cmpSdkVersion = sharedPreferences.getInt(key, 0)
                logValue(cmpSdkVersion, key)
            }

            "IABTCF_CmpSdkID" -> {
                cmpSdkId = sharedPreferences.getInt(key, 0)
                logValue(cmpSdkId, key)
            }
        }
    }

    /**
     * Splits the section list on '_' and keeps only the parts that parse: "2_7_x" gives [2, 7],
     * and an empty string gives an empty list.
     */
    fun readGppSid(sp: SharedPreferences) {
        val sid = sp.getString("IABGPP_GppSID", null)

        // A missing key sets the list to null, which differs from an empty list.
        if (sid == null) {
            gppSectionIds = null
            return
        }
        logValue(sid, "IABGPP_GppSID")

        val list = ArrayList<Int>()
        for (s in sid.split('_')) {
            s.toIntOrNull()?.let {
                list.add(it)
            }
        }
        gppSectionIds = list
    }


    companion object {
        @JvmStatic
        fun logValue(value: Any?, key: String) {
            if (Services.debugMode) {
                if (Services.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Consent Flow: $key: $value")
                }
            }
        }

        @JvmStatic
        @Suppress("SpellCheckingInspection")
        fun cmpName(id: Int): String {
            return when (id) {
                300 -> "Google UMP"
                123 -> "Iubenda"
                10 -> "Quantcast Choices"
                31 -> "Consentmanager"
                21 -> "Traffective"
                28 -> "Onetrust / Cookiepro"
                5 -> "Usercentrics"
                76 -> "Sibbo"
                6 -> "Sourcepoint Dialogue"
                171 -> "Viber Media"
                348 -> "Outfit7"
                306 -> "mobile.de"
                397 -> "Autoscout24"
                35 -> "BurdaForward GmbH"
                309 -> "Kleinanzeigen"
                2 -> "SFBX"
                90 -> "Commanders Act"
                318 -> "Seven.One Entertainment"
                303 -> "Impala"
                3 -> "Liveramp"
                7 -> "Didomi"
                else -> "Unknown Id: $id"
            }
        }
    }
}
