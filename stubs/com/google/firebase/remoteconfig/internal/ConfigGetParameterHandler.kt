// Stand-in for Firebase Remote Config's parameter handler and config container
// (com.google.firebase.remoteconfig.internal): hands a parameter read to its listener.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.common.util.BiConsumer

class ConfigContainer

class ConfigGetParameterHandler {
    companion object {
        fun a(listener: BiConsumer<*, *>, key: String, config: ConfigContainer) {
            @Suppress("UNCHECKED_CAST")
            (listener as BiConsumer<String, ConfigContainer>).accept(key, config)
        }
    }
}
