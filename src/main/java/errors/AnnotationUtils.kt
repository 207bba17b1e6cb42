/*
 * Maps a failure to a playback error type, first by exception class, then by the error code range
 * of a PlaybackException.
 */
package errors

import androidx.media3.common.PlaybackException
import generated.playback.common.PlaybackErrorType
import java.io.IOException
import java.net.SocketTimeoutException

/** Sorts a playback failure into the playback report's error types. */
object AnnotationUtils {
    /**
     * SocketTimeoutException must stay above IOException, its superclass, or timeouts would report
     * as NETWORK.
     */
    fun playbackErrorTypeOf(error: Throwable): PlaybackErrorType = when (error) {
        is SocketTimeoutException -> PlaybackErrorType.TIMEOUT
        is IOException -> PlaybackErrorType.NETWORK
        is PlaybackException -> when (error.errorCode) {
            // This code lies within 2000..2999, so it is matched before that range. For example,
            // 3001 gives FORMAT and 5001 gives UNSPECIFIED.
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> PlaybackErrorType.TIMEOUT
            in 2000..2999 -> PlaybackErrorType.NETWORK
            in 3000..3999 -> PlaybackErrorType.FORMAT
            in 4000..4999 -> PlaybackErrorType.DECODING
            in 6000..6999 -> PlaybackErrorType.DRM
            else -> PlaybackErrorType.UNSPECIFIED
        }
        else -> PlaybackErrorType.UNSPECIFIED
    }
}
