/*
 * Reports media load errors from the player's analytics callbacks to the host's analytics tracker,
 * while dropped frames and format changes are ignored.
 */
package app.player.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackError
import errors.AnnotationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.IOException

class PlayerErrorListener(
    private val host: PlayerHost
) : AnalyticsListener {

    private val scope: CoroutineScope = host.lifecycleScope

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Once the host's lifecycle scope is no longer active, load errors stop being reported.
        if (!scope.isActive) return
        // Cancelled loads are reported too, since wasCanceled is not checked; false is passed
        // here, while PlayerEventListener passes true for player errors.
        host.createAnalytics().trackPlaybackError(
            playbackInfoOf(host),
            AnnotationUtils.playbackErrorTypeOf(error),
            error.message.orEmpty(),
            false,
            scope
        )
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {}

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {}
}
