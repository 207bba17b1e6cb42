/*
 * Turns a downloaded VOD or archive request into a media item and publishes it, wrapped in a
 * `Result`, on `resultFlow`. The flow holds null until the first call finishes. VOD lookups run on
 * the IO dispatcher; archive items are built straight from the given URL.
 */
package co.cytadex.player.controller.download

import download3.DownloadVodSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import mediaitem.MediaItemFactory
import mediaitem.createMediaItemFromUri
import androidx.media3.common.MediaItem

class DownloadPlayController(
    private val downloadRepository: DownloadVodSource,
) : MediaItemFactory() {
    private val mutableResultFlow = MutableStateFlow<Result<MediaItem>?>(null)
    val resultFlow: StateFlow<Result<MediaItem>?> = mutableResultFlow.asStateFlow()

    suspend fun createMediaItem(
        isArchive: Boolean,
        nid: Int,
        requestedQuality: String?,
        url: String?,
    ) {
        val result = when (if (isArchive) DownloadType.ARCHIVE else DownloadType.VOD) {
            DownloadType.VOD -> {
                val path = withContext(Dispatchers.IO) {
                    // A null quality is passed as an empty string.
                    downloadRepository.getDownloadVod(nid, requestedQuality.orEmpty())?.path
                }

                if (path == null) {
                    // Fails with a bare Exception when no download matches or its path is null.
                    Result.failure(Exception())
                } else {
                    Result.success(createMediaItemFromUri(path))
                }
            }

            // Never fails here; a null URL becomes an empty string.
            DownloadType.ARCHIVE -> Result.success(createMediaItemFromUri(url.orEmpty()))
        }

        mutableResultFlow.emit(result)
    }
}
