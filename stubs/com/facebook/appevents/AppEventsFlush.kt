// Stand-in for the Facebook SDK's app events queue (com.facebook.appevents, R8 names): events are
// collected per app id (h.a) and a flush with its reason (h.d) drops them; nothing is sent or
// persisted (i_2.q).
package com.facebook.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

enum class p_2 { EXPLICIT, TIMER, EVENT_THRESHOLD }

/** Flush behavior. */
enum class k { AUTO, EXPLICIT_ONLY }

/** App id of an event. */
class b_2

/** One app event. */
class e

/** Events to persist. */
class v_2

class SessionEvents {
    @JvmField
    val events = ArrayList<e?>()

    fun a(event: e?) {
        events.add(event)
    }
}

class EventCollection {
    private val sessions = HashMap<b_2, SessionEvents>()

    fun p(app: b_2): SessionEvents? = sessions.getOrPut(app) { SessionEvents() }

    fun o() = sessions.values.sumOf { it.events.size }

    fun clear() = sessions.clear()
}

class h {
    companion object {
        @JvmField
        val a = EventCollection()

        @JvmField
        val b: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmField
        var c: ScheduledFuture<*>? = null

        @JvmField
        val d_3 = Runnable {
            c = null
            d(p_2.TIMER)
        }

        fun d(reason: p_2) {
            synchronized(a) { a.clear() }
        }
    }
}

object i_2 {
    @JvmStatic
    fun q(app: b_2?, events: v_2?) {}
}
