package app.playback2

import unnamed.PlaybackService
import unnamed.PlaybackType
import unnamed.PlayerState

/**
 * Equality covers every field, so two snapshots that differ only in currentPosition are unequal.
 */
data class DynamicPlaybackData(
    val currentPosition: Long,
    val playbackId: String,
    val contentId: String,
    val playerState: PlayerState,
    val playbackQuality: String,
    val selectedSpeed: Double,
    val playbackService: PlaybackService,
    val playbackType: PlaybackType,
    val isPlaying: Boolean,
    val wasBuffering: Boolean
)
