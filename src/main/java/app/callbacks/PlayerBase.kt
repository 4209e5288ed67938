/*
 * An abstract player base that builds playlist navigation on the Player members and a subclass's
 * seekInternal, and that also routes ad-mediation callbacks by instance id. The single store field
 * holds a different object per constructor. It is a TrackOutput, a ConcurrentHashMap of mediation
 * instances for pid 2, or a reusable Window for any other pid. Timeline helpers cast store to
 * Window and ad callbacks cast it to the map, so each instance supports only the methods matching
 * how it was built. The rest throw ClassCastException.
 */
package app.callbacks

import com.ironsource.mediationsdk.logger.IronSourceError
import extractor.TrackOutput

import java.util.concurrent.ConcurrentHashMap

abstract class PlayerBase : Player {
    val store: Any

    constructor(fd: TrackOutput) {
        store = fd
    }

    constructor(pid: Int) {
        // Example: pid 2 yields the mediation map, while pid 0 or 3 yields a Window.
        store = when (pid) {
            2 -> ConcurrentHashMap<String, com.velvovik.mediation.c>()
            else -> Window()
        }
    }

    fun isCommandAvailable(command: Int): Boolean {
        // Reads the command's flag from availableCommands on each call, so the answer follows any
        // change in available commands.
        return availableCommands.flags.booleans.get(command)
    }

    /**
     * Returns whether the current window is live, filling the shared Window with its data. An
     * empty timeline gives false.
     */
    fun isCurrentWindowSeekable(): Boolean {
        val timeline = currentTimeline
        return !timeline.isEmpty() &&
            timeline.getWindow(currentMediaItemIndex, store as Window, 0L).isLive()
    }

    // -9223372036854775807L stands for an unset position.
    fun seekToNext() {
        if (currentTimeline.isEmpty()) {
            return
        }
        if (isPlayingAd()) {
            return
        }

        val currentTimeline = getCurrentTimeline()
        val currentBaseIndex = if (currentTimeline.isEmpty()) {
            -1
        } else {
            // Repeat mode 1 is passed to the lookup as mode 0; other modes pass through unchanged.
            currentTimeline.getNextWindowIndex(
                currentMediaItemIndex,
                if (repeatMode == 1) 0 else repeatMode,
                shuffleModeEnabled,
            )
        }
        if (currentBaseIndex != -1) {
            val nextTimeline = getCurrentTimeline()
            val nextMediaItemIndex = if (nextTimeline.isEmpty()) {
                -1
            } else {
                nextTimeline.getNextWindowIndex(
                    currentMediaItemIndex,
                    if (repeatMode == 1) 0 else repeatMode,
                    shuffleModeEnabled,
                )
            }
            // With a next index, seekInternal gets command 9 and the unset position. forceSeek is
            // true only when the lookup returns the current index itself.
            val event = if (nextMediaItemIndex != -1) {
                if (nextMediaItemIndex == currentMediaItemIndex) {
                    seekInternal(currentMediaItemIndex, -9223372036854775807L, 9, true)
                } else {
                    seekInternal(nextMediaItemIndex, -9223372036854775807L, 9, false)
                }
            } else {
                Unit
            }
        } else if (isCurrentWindowSeekable()) {
            val current = getCurrentTimeline()
            if (!current.isEmpty() && current.getWindow(currentMediaItemIndex, store as Window, 0L).isDynamic) {
                seekInternal(currentMediaItemIndex, -9223372036854775807L, 9, false)
            }
        }
    }

    fun seekToPrevious() {
        if (currentTimeline.isEmpty()) {
            return
        }
        if (isPlayingAd()) {
            return
        }

        val currentTimeline = getCurrentTimeline()
        val currentBaseIndex = if (currentTimeline.isEmpty()) {
            -1
        } else {
            currentTimeline.getPreviousWindowIndex(
                currentMediaItemIndex,
                if (repeatMode == 1) 0 else repeatMode,
                shuffleModeEnabled,
            )
        }
        val result = currentBaseIndex != -1
        // This branch applies when the window is live but not seekable. It can only step to the
        // previous item with command 7, and it returns without seeking when there is none.
        if (isCurrentWindowSeekable() &&
            !(getCurrentTimeline().let {
                !it.isEmpty() && it.getWindow(currentMediaItemIndex, store as Window, 0L).isSeekable
            })
        ) {
            // Without seeking inside the item, only a move to the previous item is possible.
            if (result) {
                val previousTimeline = getCurrentTimeline()
                val moveTo = if (previousTimeline.isEmpty()) {
                    -1
                } else {
                    previousTimeline.getPreviousWindowIndex(
                        currentMediaItemIndex,
                        if (repeatMode == 1) 0 else repeatMode,
                        shuffleModeEnabled,
                    )
                }
                val event = if (moveTo == -1) {
                    return
                } else if (moveTo == currentMediaItemIndex) {
                    seekInternal(currentMediaItemIndex, -9223372036854775807L, 7, true)
                } else {
                    seekInternal(moveTo, -9223372036854775807L, 7, false)
                }
            }
            return
        }
        if (result) {
            val position = currentPosition
            maxSeekToPreviousPosition
            // Within the first 3000 ms, the previous item is targeted. Example: at 2500 ms with a
            // previous item the player moves to it, while at 4000 ms it falls through and restarts
            // the current item.
            if (position <= 3000L) {
                val previousTimeline = getCurrentTimeline()
                val moveTo = if (previousTimeline.isEmpty()) {
                    -1
                } else {
                    previousTimeline.getPreviousWindowIndex(
                        currentMediaItemIndex,
                        if (repeatMode == 1) 0 else repeatMode,
                        shuffleModeEnabled,
                    )
                }
                val event = if (moveTo == -1) {
                    return
                } else if (moveTo == currentMediaItemIndex) {
                    seekInternal(currentMediaItemIndex, -9223372036854775807L, 7, true)
                } else {
                    seekInternal(moveTo, -9223372036854775807L, 7, false)
                }
                return
            }
        }
        // Reached when no previous item exists or the position is past 3000 ms; the current item
        // restarts at position 0.
        seekInternal(currentMediaItemIndex, 0L, 7, false)
    }

    fun failPendingShow(adId: String, error: IronSourceError?) {
        // The entry is removed first, so later callbacks for the same id find nothing. The show
        // failure goes to the instance's listener only when one is set.
        val instance = (store as ConcurrentHashMap<String, com.velvovik.mediation.c>).remove(adId)
            ?: return
        val throwable = com.velvovik.internal.content.f("Failed to show", Exception(error?.errorMessage))
        val listener = instance.m ?: return
        listener.Q(instance, throwable)
    }

    fun registerAd(adInstance: com.velvovik.mediation.c): Boolean {
        // putIfAbsent makes the id check and the insert atomic. A second instance with a taken id
        // gets c0 called with code 0 and a message, and false is returned, leaving the first
        // instance registered.
        val prior = (store as ConcurrentHashMap<String, com.velvovik.mediation.c>).putIfAbsent(
            adInstance.b,
            adInstance,
        )
        if (prior != null) {
            adInstance.c0(0, "The instance ID is already used")
            return false
        }
        return true
    }

    fun notifyClicked(adId: String) {
        // Clicks leave the entry in the map, unlike load and show failures, which remove it. A
        // missing id or listener is ignored.
        val instance = (store as ConcurrentHashMap<String, com.velvovik.mediation.c>)[adId] ?: return
        instance.m?.q(instance)
    }

    fun notifyLoadFailed(adId: String, error: IronSourceError?) {
        // The error is converted before the lookup, so conversion runs even for an unknown id. A
        // found instance then receives the converted code and message.
        val mappedError = com.facebook.appevents.g.A(error)
        val instance = (store as ConcurrentHashMap<String, com.velvovik.mediation.c>).remove(adId)
            ?: return
        val message = mappedError.message()
        instance.c0(mappedError.code, message)
    }

    /**
     * Banner, interstitial and rewarded callbacks delegate to the same three handlers, so every ad
     * type follows the same map rules.
     */
    fun onBannerAdClicked(adId: String) {
        notifyClicked(adId)
    }

    fun onBannerAdLoadFailed(adId: String, error: IronSourceError?) {
        notifyLoadFailed(adId, error)
    }

    fun onInterstitialAdClicked(adId: String) {
        notifyClicked(adId)
    }

    fun onInterstitialAdLoadFailed(adId: String, error: IronSourceError?) {
        notifyLoadFailed(adId, error)
    }

    fun onInterstitialAdShowFailed(adId: String, error: IronSourceError?) {
        failPendingShow(adId, error)
    }

    fun onRewardedVideoAdClicked(adId: String) {
        notifyClicked(adId)
    }

    fun onRewardedVideoAdLoadFailed(adId: String, error: IronSourceError?) {
        notifyLoadFailed(adId, error)
    }

    fun onRewardedVideoAdShowFailed(adId: String, error: IronSourceError?) {
        failPendingShow(adId, error)
    }

    /**
     * Subclasses perform the actual seek. seekCommand is 9 from seekToNext and 7 from
     * seekToPrevious, and forceSeek is true only for a move to the current index.
     */
    abstract fun seekInternal(
        mediaItemIndex: Int,
        positionMs: Long,
        seekCommand: Int,
        forceSeek: Boolean,
    )
}
