/*
 * Creates FallbackDataSources that share one lastUri: each source records the URI it opened or
 * fell back to there, and reads it back as its next playlist fallback.
 */
package player.data

import android.net.Uri
import androidx.media3.datasource.DataSource

class PlaylistDataSourceFactory(
    private val wrappedFactory: DataSource.Factory,
    private val allowedDomains: List<String>,
) : DataSource.Factory {
    var lastUri: Uri? = null

    override fun createDataSource(): DataSource =
        FallbackDataSource(
            wrappedFactory,
            allowedDomains,
            fallbackProvider = {
                lastUri
            },
            uriChangeCallback = {
                lastUri = it
            },
        )
}
