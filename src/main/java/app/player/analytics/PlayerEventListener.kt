/*
 * Turns player state changes and player errors into playback analytics events sent in the host's
 * lifecycle scope, and keeps the host's buffering flag in step. Ready, ended and error each call
 * setBuffering(false), and buffering start is only reported while wasBuffering is false.
 */
package app.player.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackError
import errors.AnnotationUtils
import app.analytics.PlaybackEventData
import app.analytics.PlaybackPayload
import generated.playback.common.PlaybackEventName

class PlayerEventListener(
    private val host: PlayerHost
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // Only buffering, ready and ended are handled, and any other state value is ignored.
        when (state) {
            Player.STATE_BUFFERING -> {
                // The start is tracked only while wasBuffering is false, and buffering is marked
                // afterwards so repeated buffering callbacks can be skipped.
                if (!host.playbackState.wasBuffering) {
                    host.createAnalytics().trackPlaybackEvent(
                        PlaybackEventData(
                            PlaybackEventName.PLAYBACK_BUFFERING_STARTED,
                            playbackInfoOf(host),
                            PlaybackPayload.BufferingStartedPayload
                        ),
                        host.lifecycleScope
                    )
                    host.setBuffering(true)
                }
            }

            // Buffering is cleared before the isPlaying check, so it is reset even when no
            // video-started event is sent, for example when the player is ready but paused.
            Player.STATE_READY -> {
                host.setBuffering(false)
                if (!host.playbackState.isPlaying) return
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_STARTED,
                        playbackInfoOf(host),
                        PlaybackPayload.VideoStartedPayload
                    ),
                    host.lifecycleScope
                )
            }
            // Completion is reported whether or not the host reports playing.
            Player.STATE_ENDED -> {
                host.setBuffering(false)
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_COMPLETED,
                        playbackInfoOf(host),
                        PlaybackPayload.VideoCompletedPayload
                    ),
                    host.lifecycleScope
                )

            }
        }
    }

    /**
     * Left empty, so loading changes are not tracked.
     */
    @Deprecated("media3 names it onIsLoadingChanged")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Player errors clear buffering and are reported with true, while PlayerErrorListener reports
     * load errors with false.
     */
    override fun onPlayerError(error: PlaybackException) {
        host.setBuffering(false)
        host.createAnalytics().trackPlaybackError(
            playbackInfoOf(host),
            AnnotationUtils.playbackErrorTypeOf(error),
            error.message.orEmpty(),
            true,
            host.lifecycleScope
        )
    }
    override fun onRepeatModeChanged(repeatMode: Int) {

    }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    /**
     * Nothing happens here, so this listener never changes the isPlaying value that the ready
     * branch reads from the host.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {}

}
