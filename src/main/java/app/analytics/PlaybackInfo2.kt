/*
 * Snapshot of a player's state attached to each playback analytics event, with hand-written value
 * equality over every field. playerVersion is a constant rather than a constructor argument, and
 * playbackSpeed is compared by total order instead of ==.
 */
package app.analytics

import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState

class PlaybackInfo2 (
    val playbackId: String,
    val contentId: String,
    val playbackService: PlaybackService,
    val playerState: PlayerState,
    val playbackQuality: String,
    val playheadMs: Long,
    val playbackType: PlaybackType,
    val playbackSpeed: Double,
    val cdnHost: String,
) {
    /**
     * Same for every instance, so it never makes two instances unequal, but it still feeds
     * hashCode and toString.
     */
    val playerVersion: String = "1.0.0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackInfo2) return false

        if (playbackId != other.playbackId) return false
        if (contentId != other.contentId) return false
        if (playerVersion != other.playerVersion) return false
        if (playbackService != other.playbackService) return false
        if (playerState != other.playerState) return false
        if (playbackQuality != other.playbackQuality) return false
        // Long values compare by value; in hashCode they are folded to 32 bits, so different
        // playheads can share a hash.
        if (playheadMs != other.playheadMs) return false
        if (playbackType != other.playbackType) return false
        // total-order comparison, so NaN equals NaN
        if (playbackSpeed.compareTo(other.playbackSpeed) != 0) return false
        if (cdnHost != other.cdnHost) return false

        return true
    }

    override fun hashCode(): Int {
        var result = playbackId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + playerVersion.hashCode()
        result = 31 * result + playbackService.hashCode()
        result = 31 * result + playerState.hashCode()
        result = 31 * result + playbackQuality.hashCode()
        result = 31 * result + playheadMs.hashCode()
        result = 31 * result + playbackType.hashCode()
        // Double.hashCode hashes the bit pattern, which agrees with the compareTo check in equals:
        // 0.0 and -0.0 compare unequal and hash differently, while NaN compares equal to NaN and
        // hashes the same.
        result = 31 * result + playbackSpeed.hashCode()
        result = 31 * result + cdnHost.hashCode()
        return result
    }

    /**
     * Prints the name without the 2 suffix, with playerVersion placed after contentId.
     */
    override fun toString(): String = "PlaybackInfo(playbackId=$playbackId, contentId=$contentId, playerVersion=$playerVersion, playbackService=$playbackService, playerState=$playerState, playbackQuality=$playbackQuality, playheadMs=$playheadMs, playbackType=$playbackType, playbackSpeed=$playbackSpeed, cdnHost=$cdnHost)"
}
