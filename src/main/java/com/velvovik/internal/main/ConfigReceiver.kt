package com.velvovik.internal.main

/** Reads its settings from the config a main adapter has loaded. */
interface ConfigReceiver {
    /**
     * Called only after initAds has set the pipeline, so the config can be read from it.
     */
    fun readTenjinApiKey(services: MainAdAdapter)
}
