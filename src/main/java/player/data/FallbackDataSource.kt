/*
 * Opens media through data sources made by the wrapped factory, rejecting `.ts` segments whose
 * host is not allowed and retrying a failed playlist load once against another URI. Requests
 * without a `playlist.m3u8` path segment open a single upstream. Playlist requests report the URI
 * that opened through uriChangeCallback. If a playlist fails, a fallback is chosen from the failed
 * source's URI, then fallbackProvider, then the original URI. Only one upstream is held at a time,
 * so each open must be followed by close before the next open.
 */
package player.data

import android.net.Uri
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import co.cytadex.player.exception.InvalidPlaylistDomainException
import java.io.IOException

class FallbackDataSource(
    private val factory: DataSource.Factory,
    private val allowedDomains: List<String>,
    private val fallbackProvider: () -> Uri?,
    private val uriChangeCallback: (Uri) -> Unit,
) : DataSource {
    /**
     * The opened source that read, getUri and getResponseHeaders delegate to; it is null before a
     * successful open and after close.
     */
    private var upstream: DataSource? = null
    /**
     * Insertion-ordered set, so a listener registered twice is attached once, and every source
     * created later gets all registered listeners.
     */
    private val transferListeners = LinkedHashSet<TransferListener>()

    override fun open(dataSpec: DataSpec): Long {
        val originalUri = dataSpec.uri

        if (upstream != null) {
            throw IOException("DataSource already open")
        }

        val tsPath = originalUri.lastPathSegment
        if (tsPath != null && tsPath.endsWith(".ts", true)) {
            val segmentHost = originalUri.host
            // An empty allowed list disables the check, and a segment URI without a host passes.
            // For example, host `cdn.example.com` matches the allowed entry `example.com` through
            // the suffix `.example.com`, but `badexample.com` does not.
            if (segmentHost != null && allowedDomains.isNotEmpty()) {
                val allowed = allowedDomains.any { allowedHost ->
                    segmentHost.equals(allowedHost, true) ||
                        segmentHost.endsWith(".$allowedHost", true)
                }
                if (!allowed) {
                    throw InvalidPlaylistDomainException(
                        "The playlist is unavailable because its domain is invalid."
                    )
                }
            }
        }

        // Matches a whole path segment exactly and case-sensitively, so `Playlist.m3u8` is treated
        // as a non-playlist request.
        val isPlaylist = originalUri.pathSegments.any { it == "playlist.m3u8" }
        if (!isPlaylist) {
            val primary = createUpstream()
            try {
                val openedLength = primary.open(dataSpec)
                upstream = primary
                return openedLength
            } catch (error: IOException) {
                // A failed open closes the source before rethrowing, leaving upstream null so a
                // later open is not refused.
                primary.closeQuietly()
                throw error
            }
        }

        // A playlist that fails to open is retried once against its resolved or last known URI.
        val primary = createUpstream()
        try {
            val openedLength = primary.open(dataSpec)
            upstream = primary
            // The opened source may report a different URI, for example after a redirect; the
            // original URI is used when it reports none.
            val resolvedUri = primary.uri ?: originalUri
            uriChangeCallback.invoke(resolvedUri)
            return openedLength
        } catch (primaryError: IOException) {
            // The failed source's own URI is preferred only if it differs from the request. Next
            // comes the last URI the factory recorded, and the original URI is tried again only as
            // a last resort.
            val fallbackUri =
                primary.uri
                    ?.takeIf { it != originalUri }
                    ?: fallbackProvider.invoke()
                    ?: originalUri
            primary.closeQuietly()
            // Reported before the retry, so the recorded URI changes even when the fallback also
            // fails.
            uriChangeCallback.invoke(fallbackUri)
            val fallback = createUpstream()
            (fallback as? HttpDataSource)?.clearRequestProperty(fallbackUri.toString())
            try {
                // Only the URI is replaced; the rest of the DataSpec, such as position and length,
                // is kept.
                val openedLength = fallback.open(dataSpec.withUri(fallbackUri))
                upstream = fallback
                val resolvedUri = fallback.uri ?: originalUri
                uriChangeCallback.invoke(resolvedUri)
                return openedLength
            } catch (fallbackError: IOException) {
                fallback.closeQuietly()
                throw fallbackError
            }
        }
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // The current upstream gets the listener only when it is newly registered, which avoids
        // attaching it twice.
        if (transferListeners.add(transferListener)) {
            upstream?.addTransferListener(transferListener)
        }
    }

    override fun getUri(): Uri? = upstream?.uri

    override fun close() {
        try {
            upstream?.close()
        } finally {
            // Cleared in finally, so the wrapper can be reopened even if the upstream's close
            // throws.
            upstream = null
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val source = upstream ?: throw IOException("DataSource is not open")
        return source.read(buffer, offset, length)
    }

    override fun getResponseHeaders(): Map<String, List<String>> = upstream?.responseHeaders ?: emptyMap()

    private fun createUpstream(): DataSource {
        val dataSource = factory.createDataSource()
        transferListeners.forEach { dataSource.addTransferListener(it) }
        return dataSource
    }

    /**
     * Close errors are dropped so that the open error being handled is the one that propagates.
     */
    private fun DataSource.closeQuietly() {
        try {
            close()
        } catch (_: IOException) {
            // ignore
        }
    }
}
