package network

import callback.SuspendCallback
import net.jalvatec.data.ugc.TokenSource

/**
 * The UGC screen's token source (AppModule makes it over the TokenSource): the token its web page gets as a cookie,
 * null when it cannot be read.
 */
class UgcDataSourceAdapter(private val tokenSource: TokenSource) : SuspendCallback {
    override suspend fun runSuspend(): Any? = tokenSource.getTokenForCookie().getOrNull()
}
