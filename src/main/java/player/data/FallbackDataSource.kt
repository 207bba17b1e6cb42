package player.data

import android.net.Uri
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.a_2
import androidx.media3.datasource.b_2
import co.cytadex.player.exception.InvalidPlaylistDomainException
import java.io.IOException
import vy.m_2
import vy.o_2
import x3.l_2

/**
 * Holds one upstream at a time. A playlist that fails to open gets exactly one retry with a new
 * upstream.
 */
class FallbackDataSource(
    private val factory: a_2.a_3,
    private val allowedDomains: List<String>,
    private val fallbackProvider: () -> Uri?,
    private val uriChangeCallback: (Uri) -> Unit,
) : a_2 {
    private var upstream: a_2? = null
    /**
     * Kept so that every upstream created later gets the same listeners. Being a set, a listener
     * registers only once.
     */
    private val transferListeners = LinkedHashSet<l_2>()

    override fun a(dataSpec: b_2): Long {
        val originalUri = dataSpec.a

        // A second open without close is rejected; close resets upstream to null.
        if (upstream != null) {
            throw IOException("DataSource already open")
        }

        val tsPath = originalUri.lastPathSegment
        // Only paths whose last segment matches .ts are host-checked. An empty allowedDomains list
        // or a null host skips the check.
        if (tsPath != null && m_2.w(tsPath, ".ts", true)) {
            val segmentHost = originalUri.host
            if (segmentHost != null && allowedDomains.isNotEmpty()) {
                val allowed = allowedDomains.any { allowedHost ->
                    o_2.E(segmentHost, allowedHost, true)
                }
                if (!allowed) {
                    throw InvalidPlaylistDomainException(
                        "The playlist is unavailable because its domain is invalid."
                    )
                }
            }
        }

        // Only a path segment exactly equal to playlist.m3u8 takes the retry path. Anything else
        // opens once and rethrows on failure.
        val isPlaylist = originalUri.pathSegments.any { it == "playlist.m3u8" }
        if (!isPlaylist) {
            val primary = createUpstream()
            try {
                val openedLength = primary.a(dataSpec)
                // Assigned only after a successful open, so a failed open leaves this source
                // reopenable.
                upstream = primary
                return openedLength
            } catch (error: IOException) {
                primary.closeQuietly()
                throw error
            }
        }

        // A playlist that fails to open is retried once against its resolved or last known URI.
        val primary = createUpstream()
        try {
            val openedLength = primary.a(dataSpec)
            upstream = primary
            val resolvedUri = primary.n() ?: originalUri
            uriChangeCallback.invoke(resolvedUri)
            return openedLength
        } catch (primaryError: IOException) {
            // Prefers the upstream's URI when it differs from the original, then the provider's
            // value, then the original, so the retry may hit the same URI.
            val fallbackUri =
                primary.n()
                    ?.takeIf { it != originalUri }
                    ?: fallbackProvider.invoke()
                    ?: originalUri
            primary.closeQuietly()
            // Reported before the retry, so the provider's value changes even if the retry fails.
            uriChangeCallback.invoke(fallbackUri)
            val fallback = createUpstream()
            (fallback as? HttpDataSource)?.f(fallbackUri.toString())
            try {
                val openedLength = fallback.a(dataSpec)
                upstream = fallback
                val resolvedUri = fallback.n() ?: originalUri
                uriChangeCallback.invoke(resolvedUri)
                return openedLength
            } catch (fallbackError: IOException) {
                fallback.closeQuietly()
                throw fallbackError
            }
        }
    }

    /**
     * Only newly added listeners are passed to the current upstream, so none is attached twice.
     */
    override fun l(transferListener: l_2) {
        if (transferListeners.add(transferListener)) {
            upstream?.l(transferListener)
        }
    }

    override fun n(): Uri? = upstream?.n()

    override fun close() {
        try {
            upstream?.close()
        } finally {
            upstream = null
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val source = upstream ?: throw IOException("DataSource is not open")
        return source.read(buffer, offset, length)
    }

    /**
     * Returns an empty map while not open.
     */
    override fun c(): Map<String, List<String>> = upstream?.c() ?: emptyMap()

    private fun createUpstream(): a_2 {
        val dataSource = factory.a()
        transferListeners.forEach { dataSource.l(it) }
        return dataSource
    }

    /**
     * Close errors are dropped so the open failure is the one rethrown.
     */
    private fun a_2.closeQuietly() {
        try {
            close()
        } catch (_: IOException) {
            // ignore
        }
    }
}
