/*
 * Describes one mediation unit: its network settings, label, level, and a JSON settings string
 * that loadStore parses into the inherited map. The JSON constructor resolves the network through
 * a shared registry indexed by numeric id, and creates an entry the first time a non-negative id
 * is seen.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2
import com.velvovik.internal.content.ExtrasStore
import com.velvovik.mediation.MediationUnit
import com.velvovik.internal.mediation.MediationSettings
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

class UnitConfig(
    val network: MediationSettings,
    override val label: String = "",
    val settings: String = "",
    val level: Int = 0
) : ExtrasStore(null), MediationUnit {

    constructor(json: JSONObject) : this(
        resolveNetwork(json),
        json.optString("label"),
        json.optString("settings"),
        json.optInt("lvl", 0)
    )

    /**
     * Uses the network name alone when the label is empty, otherwise the name and label joined by
     * an underscore: name "Net" with label "b" gives "Net_b". toString returns the same value.
     */
    val unitId: String
        get() {
            return if (label.isEmpty()) network.name
            else "${network.name}_$label"
        }

    override val mediationName: String get() = label

    override fun loadStore() {
        val unitId = this.unitId
        val errorText = "Invalid json $unitId: $settings"
        try {
            // Empty settings set map to null. A JSON value that is not an object, such as an
            // array, is turned into a JSONException. Any failure is only logged and leaves map as
            // it was.
            map = if (settings.isNotEmpty()) {
                val json = JSONTokener(settings).nextValue()
                if (json !is JSONObject) {
                    throw JSONException("Unterminated object")
                }
                MediationSettings.fromJson(json)
            } else {
                null
            }
        } catch (th: Throwable) {
            Log.println(6, "CAS.AI", "Service: " + errorText + a_2.g(": ", th))
        }
    }

    override fun toString(): String {
        return unitId
    }

    private companion object {
        /**
         * Runs under MediationSettings.lock because it reads and grows the shared registry. A
         * negative id is first matched by name. Otherwise a new entry gets the id as its type when
         * the id is within 0..31, and 32 when it is not. Only ids of 0 or more are stored, after
         * padding with nulls: id 40 in a registry of size 35 adds six nulls and then sets index
         * 40. Negative ids with no name match get a fresh entry on every call.
         */
        private fun resolveNetwork(json: JSONObject): MediationSettings {
            synchronized(MediationSettings.lock) {
                val id = json.optInt("id", -1)
                val net = json.opt("net")?.toString()
                var registered = MediationSettings.registry.getOrNull(id)
                if (registered == null) {
                    if (id < 0 && net != null) {
                        registered = MediationSettings.findByName(net)
                        if (registered != null) {
                            return registered
                        }
                    }
                    registered = if (net == "AdMob") {
                        MediationSettings(30, id, "DSPExchange")
                    } else {
                        MediationSettings(if (id in 0..31) id else 32, id, net ?: "Custom")
                    }
                    if (id >= 0) {
                        val registry = MediationSettings.registry
                        while (registry.size <= id) {
                            registry.add(null)
                        }
                        registry[id] = registered
                    }
                }
                return registered
            }
        }
    }
}
