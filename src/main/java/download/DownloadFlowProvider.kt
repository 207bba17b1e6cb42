package download

import androidx.media3.exoplayer.offline.Download as DownloadRequest
import kotlinx.coroutines.flow.Flow
import net.jalvatec.domain.download.model.Download

interface DownloadFlowProvider {
    /**
     * Observes the given downloads for downloadRequest; the list is passed as a mutable ArrayList.
     */
    fun observe(downloads: ArrayList<Download>, downloadRequest: DownloadRequest): Flow<List<Download>>
}
