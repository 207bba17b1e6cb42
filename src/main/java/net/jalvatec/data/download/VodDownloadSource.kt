package net.jalvatec.data.download

import app.download.model.Download2
import kotlinx.coroutines.flow.Flow

interface VodDownloadSource {
    /**
     * Emits the download stored for this id and quality, or null when none is.
     */
    fun getDownloadVodByNidAndQuality(nid: Int, quality: String): Flow<Download2?>
}
