// The exchange renderer's video classes (R8 names m, b_2, f): the creative's
// VAST duration limit h, its length c and progress a; the player view holder; the player.
package com.velvovik.adapters.exchange.rendering.video

class m {
    @JvmField var h = -1L
    @JvmField var c = 0L
    @JvmField var a = 0L
}

class b_2 {
    @JvmField var videoPlayerView: Any? = null
}

class f {
    /**
     * currentPosition is fixed at 0, and n() and Player.x() do nothing when called.
     */
    val currentPosition = 0L

    @JvmField val A = Player()

    fun n() {}

    class Player {
        fun x() {}
    }
}
