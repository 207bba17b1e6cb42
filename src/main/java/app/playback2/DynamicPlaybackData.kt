/*
 * Immutable snapshot of one playback at a single moment, so its position, identifiers, player
 * state and flags can be passed and compared as one value.
 */
package app.playback2

import generated.playback.common.PlaybackService
import generated.playback.common.PlaybackType
import generated.playback.common.PlayerState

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
