package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.mediation.core.MediationAdapter
import org.json.JSONObject

/**
 * A network of the config: [type] is its source id (32 = custom network), [id] its config id. Its
 * adapter is created by class name, `com.velvovik.adapters.<name>Adapter`.
 */
class MediationSettings(val type: Int, val id: Int, val name: String) {
    private var adapter: MediationAdapter? = null

    /** The network's adapter; a class that is not in the build gives [InvalidAdapter.instance]. */
    fun createAdapter(create: Boolean): MediationAdapter? = synchronized(this) {
        // The first result is cached, InvalidAdapter included, so a missing class is looked up and
        // logged only once. With create false, nothing is built.
        adapter ?: if (!create) null else try {
            (Class.forName("com.velvovik.adapters.${name}Adapter").getConstructor().newInstance() as MediationAdapter)
                .also { it.config.setAdapter(type, it) }
        } catch (e: Throwable) {
            Log.println(Log.WARN, "CAS.AI", "Service: $name adapter not found")
            InvalidAdapter.instance
        }.also { adapter = it }
    }

    /** The version of the network's adapter, empty before it is created. */
    val version: String get() = adapter?.adapterVersion.orEmpty()

    override fun toString() = name

    companion object {
        @JvmField
        val lock = Any()

        /** Networks by config id. */
        @JvmField
        val registry = ArrayList<MediationSettings?>()

        @JvmField
        val DEFAULT = MediationSettings(32, -1, "Custom")

        @JvmStatic
        fun fromId(id: Int) = synchronized(lock) { registry.getOrNull(id) } ?: DEFAULT

        @JvmStatic
        fun findByName(name: String) = synchronized(lock) { registry.firstOrNull { it?.name == name } }

        /** The values of a unit's settings object. */
        @JvmStatic
        fun fromJson(json: JSONObject): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            // Keys are lowercased, so two keys that differ only in case leave one value, the one
            // iterated last.
            for (key in json.keys()) map[key.lowercase()] = json.get(key)
            return map
        }
    }
}
