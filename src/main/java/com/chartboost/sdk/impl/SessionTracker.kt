/*
 * Tracks one app session by assigning a random id, recording the start time and keeping per-type
 * event counters in memory. On construction it reads the stored session count from
 * SharedPreferences, increments it and writes it back, so each new instance counts one more
 * session. buildSnapshot gathers these values into a SessionSnapshot.
 */
package com.chartboost.sdk.impl

import android.content.SharedPreferences
import java.util.UUID

class SessionTracker(private val prefs: SharedPreferences) {
    private val sessionId: String = generateSessionId()

    private val startTime = System.currentTimeMillis()

    // Stored count plus one; clamped to Int.MAX_VALUE on overflow
    private val sessionCount = run {
        val key = loadSessionKey() + 1
        if (key < 0) Int.MAX_VALUE else key
    }

    /**
     * This runs after sessionCount's initializer because of declaration order, so the incremented
     * value is what gets stored. For example, a stored 4 is saved back as 5.
     */
    init {
        saveSessionKey()
    }

    private var firstTypeCount = 0
    private var secondTypeCount = 0
    private var thirdTypeCount = 0

    fun recordEvent(type: EventType) {
        when (type) {
            EventType.First -> firstTypeCount++
            EventType.Second -> secondTypeCount++
            EventType.Third -> thirdTypeCount++
        }
    }

    fun getSessionCount(): Int = sessionCount

    fun getElapsedMillis(): Long = System.currentTimeMillis() - startTime

    fun getSessionId(): String = sessionId

    /**
     * Returns 0 when nothing is stored, so the first session counts as 1.
     */
    fun loadSessionKey(): Int = prefs.getInt("session_key", 0)

    fun saveSessionKey() {
        prefs.edit()?.putInt("session_key", sessionCount)?.apply()
    }

    fun buildSnapshot(): SessionSnapshot = SessionSnapshot(
        sessionId,
        getElapsedMillis(),
        sessionCount,
        getEventCount(EventType.Third),
        getEventCount(EventType.Second),
        getEventCount(EventType.First)
    )

    fun getEventCount(type: EventType): Int = when (type) {
        EventType.First -> firstTypeCount
        EventType.Second -> secondTypeCount
        EventType.Third -> thirdTypeCount
        else -> 0
    }

    fun generateSessionId(): String {
        return UUID.randomUUID().toString().encode()
    }
}
