package app.player.analytics

import androidx.compose.animation.core.m1_2
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.f_2
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackError
import errors.AnnotationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import mediaplayer.PlayerParameters
import mediaplayer.PlayerTrack
import mediasource.LoadInfo
import mediasource.LoadedMediaData
import playeranalytics.PlaybackAnalyticsListener
import java.io.IOException

/**
 * Only load errors are reported from here. Every other callback is deliberately a no-op.
 */
class PlayerErrorListener(
    private val host: PlayerHost
) : PlaybackAnalyticsListener {

    private val scope: CoroutineScope = host.lifecycleScope

    override fun onParametersChanged(parameters: PlayerParameters) {}

    override fun onDecoderUpdated(update: f_2) {}

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onStateChanged(state: Int) {}

    override fun onLoadError(
        eventTime: PlaybackAnalyticsListener.Timestamp,
        loadEventInfo: LoadInfo,
        mediaLoadData: LoadedMediaData,
        error: IOException
    ) {
        // Nothing is tracked once the lifecycle scope is cancelled, since tracking runs in that
        // scope.
        if (!scope.isActive) return
        // The null message becomes an empty string. This path passes false where
        // PlayerEventListener.onPlayerError passes true.
        host.createAnalytics().trackPlaybackError(
            m1_2.q(host),
            AnnotationUtils.playbackErrorTypeOf(error),
            error.message.orEmpty(),
            false,
            scope
        )
    }

    override fun onFramesDropped(count: Int, elapsedMs: Long, eventTime: PlaybackAnalyticsListener.Timestamp) {}

    override fun onEvents(player: PlayerTrack, events: PlaybackAnalyticsListener.EventSet) {}

    override fun onMediaLoadDataChanged(
        eventTime: PlaybackAnalyticsListener.Timestamp,
        mediaLoadData: LoadedMediaData
    ) {}
}
