// Stand-in for the Ogury SDK's core error and log switch (com.ogury.core, not served).
package com.ogury.core

class OguryError(val errorCode: Int, message: String) : Exception(message) {
    companion object {
        const val NO_FILL = 2008
        const val NOT_STARTED = 2000
        const val NOT_LOADED = 2010
    }
}

object OguryLog {
    enum class Level { DEBUG, ERROR }

    var level = Level.ERROR
        private set

    @JvmStatic
    fun enable(level: Level) {
        this.level = level
    }
}
