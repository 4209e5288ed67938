/*
 * Models a media player's lifecycle as a closed set of states, some of which carry the ExoPlayer
 * and the source URL they concern. Idle and Released are singletons with no player. Error holds
 * only the failure, and the other five pair a URL with a live player. The base player property
 * defaults to null, so reading it yields a player only in the URL-carrying states.
 */
package com.chartboost.sdk.impl

import androidx.media3.exoplayer.ExoPlayer
import java.net.URL

sealed class PlayerState {
    /**
     * Stays null unless a subclass overrides it, which Idle, Released and Error do not.
     */
    open val player: ExoPlayer? = null
    object IdleState : PlayerState() {
        /**
         * Any IdleState instance counts as equal, and hashCode returns a fixed constant so equal
         * values hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is IdleState
        }

        override fun hashCode(): Int {
            return 109869544
        }

        override fun toString(): String {
            return "Idle"
        }
    }

    /**
     * Data class equality compares both url and player, so two loading states for the same URL on
     * different players are not equal.
     */
    data class LoadingState(val url: URL, override val player: ExoPlayer) : PlayerState() {
        override fun toString(): String {
            return "Loading(url=$url, player=$player)"
        }
    }

    data class ReadyState(val url: URL, override val player: ExoPlayer) : PlayerState() {
        override fun toString(): String {
            return "Ready(url=$url, player=$player)"
        }
    }

    data class PlayingState(val url: URL, override val player: ExoPlayer) : PlayerState() {
        override fun toString(): String {
            return "Playing(url=$url, player=$player)"
        }
    }

    data class PausedState(val url: URL, override val player: ExoPlayer) : PlayerState() {
        override fun toString(): String {
            return "Paused(url=$url, player=$player)"
        }
    }

    data class StoppedState(val url: URL, override val player: ExoPlayer) : PlayerState() {
        override fun toString(): String {
            return "Stopped(url=$url, player=$player)"
        }
    }

    object ReleasedState : PlayerState() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is ReleasedState
        }

        override fun hashCode(): Int {
            return 1919674705
        }

        override fun toString(): String {
            return "Released"
        }
    }

    data class ErrorState(val error: Throwable) : PlayerState() {
        override fun toString(): String {
            return "Error(error=$error)"
        }
    }
}
