package generated.playback.common

/**
 * information about video playback
 * @param playbackId Unique playback ID
 * @param contentId ID of the content being played.
 * @param playerVersion Version of the player used
 * @param playbackService Type of playback service used - LIVE, ARCHIVE, or VOD
 * @param playerState The state of the player interface.
 * @param playbackQuality String indicating playback quality used
 * @param playheadMs Playhead position in milliseconds
 * @param playbackType Whether content or an ad is being played
 * @param playbackSpeed Playback speed
 * @param playbackSource The source of the playback.
 */
@kotlinx.serialization.Serializable
data class PlaybackInfo(
    @kotlinx.serialization.SerialName(value = "playback_id") val playbackId: kotlin.String,
    @kotlinx.serialization.SerialName(value = "content_id") val contentId: kotlin.String,
    @kotlinx.serialization.SerialName(value = "player_version") val playerVersion: kotlin.String,
    @kotlinx.serialization.SerialName(value = "playback_service") val playbackService: generated.playback.common.PlaybackService,
    @kotlinx.serialization.SerialName(value = "player_state") val playerState: generated.playback.common.PlayerState,
    @kotlinx.serialization.SerialName(value = "playback_quality") val playbackQuality: kotlin.String,
    @kotlinx.serialization.SerialName(value = "playhead_ms") val playheadMs: kotlin.Long,
    @kotlinx.serialization.SerialName(value = "playback_type") val playbackType: generated.playback.common.PlaybackType,
    @kotlinx.serialization.SerialName(value = "playback_speed") val playbackSpeed: kotlin.Double,
    @kotlinx.serialization.SerialName(value = "playback_source") val playbackSource: kotlin.String? = null
)
