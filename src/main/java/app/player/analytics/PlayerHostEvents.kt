package app.player.analytics

import app.analytics.PlaybackEventData
import app.analytics.PlaybackInfo2
import app.analytics.PlaybackPayload
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackSeek
import generated.playback.common.PlaybackEventName

/*
 * The player screens' playback reports. The same helpers stand in the merged class
 * androidx.compose.animation.core.m1_2 (A, h, k, m, g, l, c, q), which is not in the build; point these
 * callers at it once it is.
 */

/** The playback info of [host]'s current state. The CDN host is not known here, so it is empty. */
fun playbackInfoOf(host: PlayerHost): PlaybackInfo2 {
    val data = host.playbackState
    return PlaybackInfo2(
        playbackId = data.playbackId,
        contentId = data.contentId,
        playbackService = data.playbackService,
        playerState = data.playerState,
        playbackQuality = data.playbackQuality,
        playheadMs = data.currentPosition,
        playbackType = data.playbackType,
        playbackSpeed = data.selectedSpeed,
        cdnHost = "",
    )
}

/** Reports [name] with [payload] for [host]'s current playback. */
fun trackPlayerEvent(host: PlayerHost, name: PlaybackEventName, payload: PlaybackPayload) {
    host.createAnalytics().trackPlaybackEvent(PlaybackEventData(name, playbackInfoOf(host), payload), host.lifecycleScope)
}

/** Reports a seek of [host]'s playback to [targetMs]. */
fun trackPlayerSeek(host: PlayerHost, targetMs: Long) {
    host.createAnalytics().trackPlaybackSeek(playbackInfoOf(host), targetMs, host.lifecycleScope)
}

/** Reports a seek of [host]'s playback ten seconds forward (not clamped to the duration). */
fun trackPlayerSeekForward(host: PlayerHost) = trackPlayerSeek(host, host.playbackState.currentPosition + 10_000L)
