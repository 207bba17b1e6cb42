/*
 * Maps a media3 download and a mutable list of domain downloads to a flow of download lists.
 */
package download

import kotlinx.coroutines.flow.Flow
import net.jalvatec.domain.download.model.Download

interface DownloadFlowProvider {
    fun observe(downloads: ArrayList<Download>, downloadRequest: androidx.media3.exoplayer.offline.Download): Flow<List<Download>>
}
