package app.player.analytics

import androidx.compose.animation.core.m1_2
import androidx.media3.common.PlaybackException
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackError
import errors.AnnotationUtils
import app.analytics.PlaybackEventData
import app.analytics.PlaybackPayload
import mediaplayer.PlayerDeviceVolume
import mediaplayer.PlayerMediaItem
import mediaplayer.PlayerMetadata
import mediaplayer.PlayerParameters
import mediaplayer.PlayerTimeline
import mediaplayer.PlayerTrack
import mediaplayer.PlayerTracks
import mediaplayer.PlayerVideoSize
import mediaplayer.PlayerVolume
import metadata.TimedMetadata
import generated.playback.common.PlaybackEventName

class PlayerEventListener(
    private val host: PlayerHost
) : PlayerTrack.EventListener {
    override fun onFirstFrameRendered(){

    }

    override fun onPlayingStateChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only states 2, 3 and 4 are handled, and any other state value is ignored.
        when (state) {
            // buffering
            2 -> {
                // The start is tracked only while wasBuffering is false, and buffering is marked
                // afterwards so repeated state-2 callbacks can be skipped.
                if (!host.playbackState.wasBuffering) {
                    host.createAnalytics().trackPlaybackEvent(
                        PlaybackEventData(
                            PlaybackEventName.PLAYBACK_BUFFERING_STARTED,
                            m1_2.q(host),
                            PlaybackPayload.BufferingStartedPayload
                        ),
                        host.lifecycleScope
                    )
                    host.setBuffering(true)
                }
            }

            // ready
            3 -> {
                // Buffering is cleared before the isPlaying check, so reaching ready while paused
                // still ends the buffering stretch.
                host.setBuffering(false)
                // Video-started is sent only when ready arrives during playback, so ready while
                // paused emits nothing.
                if (!host.playbackState.isPlaying) return
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_STARTED,
                        m1_2.q(host),
                        PlaybackPayload.VideoStartedPayload
                    ),
                    host.lifecycleScope
                )
            }
            // ended
            4 -> {
                // Ending also closes any open buffering stretch before completion is reported.
                host.setBuffering(false)
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_COMPLETED,
                        m1_2.q(host),
                        PlaybackPayload.VideoCompletedPayload
                    ),
                    host.lifecycleScope
                )

            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }
    override fun onPlaybackSpeedChanged(playbackSpeed: Float) {
    }
    override fun onPositionChanged(currentPosition: Int, totalDuration: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // A player error ends any buffering stretch before it is reported.
        host.setBuffering(false)
        // The null message becomes an empty string. This path passes true where the load-error
        // path passes false.
        host.createAnalytics().trackPlaybackError(
            m1_2.q(host),
            AnnotationUtils.playbackErrorTypeOf(error),
            error.message.orEmpty(),
            true,
            host.lifecycleScope
        )
    }
    override fun onRepeatModeChanged(repeatMode: Int) {

    }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}


    override fun onVideoSizeChanged(videoSize: PlayerVideoSize){}
    override fun onMetadata(metadata: PlayerMetadata){}
    override fun onEvents(
        player: PlayerTrack,
        events: PlayerTrack.EventSet
    ){

    }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean){

    }
    override fun onPlayWhenReadyReasonChanged(reason: Int, playWhenReady: Boolean) {}
    override fun onVolumeChanged(volume: PlayerVolume){

    }
    override fun onPlaybackParametersChanged(playbackParameters: PlayerParameters){
    }
    override fun onPlayerStateChanged(state: Int, playWhenReady: Boolean) {

    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {}

   override fun onTimedMetadata(timedMetadata: TimedMetadata){

   }
    override fun onCues(cues: MutableList<*>){

    }
    override fun onDeviceVolumeChanged(deviceVolume: PlayerDeviceVolume){

    }

    override fun onDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        reason: Int,
        oldPosition: PlayerTrack.Position,
        newPosition: PlayerTrack.Position
    ) {}

override fun onPlayerErrorChanged(error: PlaybackException) {
}

override fun onMediaItemChanged(reason: Int, item: PlayerMediaItem?){}

override fun onTracksChanged(tracks: PlayerTracks){}

override fun onCommandsChanged(commands: PlayerTrack.CommandSet) {}

override fun onTimelineChanged(timeline: PlayerTimeline, reason: Int) {}

override fun onSuppressionReasonChanged(reason: Int) {}

}
