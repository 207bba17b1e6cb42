/*
 * Sets load retry delays on top of the default policy, with at least 50 retries for every data
 * type. Returning C.TIME_UNSET stops retrying the load.
 */
package player.data

import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import co.cytadex.player.ads.AdEligibility
import java.io.FileNotFoundException

class RetryPolicy(private val status: kotlin.jvm.functions.Function0<AdEligibility>?) : DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int): Int = 50

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val errorCount = loadErrorInfo.errorCount
        val ex: Throwable = loadErrorInfo.exception
        // A null status counts as unavailable. When the status reports available, only errors 1 to
        // 3 are retried, each after one second.
        val networkAvailable =  status?.invoke()?.isAvailable() == true
        if (networkAvailable) {
            if(errorCount <= 3) return 1_000L
            return C.TIME_UNSET
        }
        // Otherwise the 50th error stops retrying, so up to 49 errors are retried.
        if(errorCount >= 50) return C.TIME_UNSET

        // Permanent errors are given up unless the response code is listed.
        if (
            ex is ParserException ||
            ex is FileNotFoundException ||
            ex is HttpDataSource.CleartextNotPermittedException ||
            ex is Loader.UnexpectedLoaderException
        ) {
            val isListedCode =
                ex is HttpDataSource.InvalidResponseCodeException && ex.responseCode in retryableStatusCodes
            if (!isListedCode) return C.TIME_UNSET
        }
        // Walks the whole cause chain, so a wrapped POSITION_OUT_OF_RANGE also counts. Such errors
        // retry immediately for the first three errors, then every 500 ms.
        val isSourceNotFound = generateSequence(ex) { it.cause }.any {
            it is DataSourceException && it.reason == DataSourceException.POSITION_OUT_OF_RANGE
        }
        if (isSourceNotFound) {
            return if(errorCount <= 3) 0L else 500L
        }
        val base: Long = 1_000
        // Doubling backoff: error 1 waits 1 s, error 3 waits 4 s, and error 5 waits 16 s. From
        // error 6 on, the 32 s value is capped to 30 s.
        val exp = 1 shl (errorCount - 1).coerceAtMost(5)
        return (base * exp).coerceAtMost(30_000)
    }
    companion object {
        private val retryableStatusCodes: List<Int> = listOf(
            404,
            410,
            416,
            500,
            502,
            503,
            504
        )
    }
}
