package app.player.analytics

import app.analytics.PlaybackEventData
import androidx.compose.animation.core.m1_2
import app.analytics.PlaybackInfo2
import app.analytics.PlaybackPayload
import generated.playback.common.PlaybackEventName

/*
 * The player screens' playback reports, on the helpers of the merged class
 * androidx.compose.animation.core.m1_2 (playbackInfo the playback info, trackSeek and trackSeekForward the seeks).
 */

/** The playback info of [host]'s current state. */
fun playbackInfoOf(host: PlayerHost): PlaybackInfo2 = m1_2.playbackInfo(host)

/** Reports [name] with [payload] for [host]'s current playback. */
fun trackPlayerEvent(host: PlayerHost, name: PlaybackEventName, payload: PlaybackPayload) {
    host.createAnalytics().trackPlaybackEvent(PlaybackEventData(name, playbackInfoOf(host), payload), host.lifecycleScope)
}

/** Reports a seek of [host]'s playback to [targetMs]. */
fun trackPlayerSeek(host: PlayerHost, targetMs: Long) = m1_2.trackSeek(host, targetMs)

/** Reports a seek of [host]'s playback ten seconds forward (not clamped to the duration). */
fun trackPlayerSeekForward(host: PlayerHost) = m1_2.trackSeekForward(host)
