/*
 * Lists thirteen playback event names as an enum; kotlinx.serialization writes and reads each
 * constant as its SerialName string rather than its constant name, and value holds the same dotted
 * string for code that needs it without a serializer.
 */
package generated.playback.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PlaybackEventName(val value: String) {
  /**
   * Each SerialName repeats its value, so a rename must change both or encoded output and value
   * will disagree.
   */
  @SerialName("playback.player.initialized")
  PLAYBACK_PLAYER_INITIALIZED("playback.player.initialized"),
  @SerialName("playback.video.started")
  PLAYBACK_VIDEO_STARTED("playback.video.started"),
  @SerialName("playback.buffering.started")
  PLAYBACK_BUFFERING_STARTED("playback.buffering.started"),
  @SerialName("playback.video.resume_clicked")
  PLAYBACK_VIDEO_RESUME_CLICKED("playback.video.resume_clicked"),
  @SerialName("playback.video.pause_clicked")
  PLAYBACK_VIDEO_PAUSE_CLICKED("playback.video.pause_clicked"),
  @SerialName("playback.video.completed")
  PLAYBACK_VIDEO_COMPLETED("playback.video.completed"),
  @SerialName("playback.video.seek_changed")
  PLAYBACK_VIDEO_SEEK_CHANGED("playback.video.seek_changed"),
  @SerialName("playback.video.quality_changed")
  PLAYBACK_VIDEO_QUALITY_CHANGED("playback.video.quality_changed"),
  @SerialName("playback.video.speed_changed")
  PLAYBACK_VIDEO_SPEED_CHANGED("playback.video.speed_changed"),
  @SerialName("playback.video.source_changed")
  PLAYBACK_VIDEO_SOURCE_CHANGED("playback.video.source_changed"),
  @SerialName("playback.video.ads_skipped")
  PLAYBACK_VIDEO_ADS_SKIPPED("playback.video.ads_skipped"),
  @SerialName("playback.error.happened")
  PLAYBACK_ERROR_HAPPENED("playback.error.happened"),
  /**
   * Decoding a string outside these thirteen names fails rather than mapping to any fallback
   * constant.
   */
  @SerialName("playback.error.retried")
  PLAYBACK_ERROR_RETRIED("playback.error.retried"),
}
