package player.data

import android.net.Uri
import androidx.media3.datasource.a_2

class PlaylistDataSourceFactory(
    private val wrappedFactory: a_2.a_3,
    private val allowedDomains: List<String>,
) : a_2.a_3 {
    /**
     * Shared by every source from this factory. Each open reports its URI here, and a failing
     * playlist falls back to it.
     */
    var lastUri: Uri? = null

    override fun a(): a_2 =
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
