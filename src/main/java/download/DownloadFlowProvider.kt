package download

import downloadrequest.DownloadRequest
import kotlinx.coroutines.flow.t_2
import net.jalvatec.domain.download.model.Download

interface DownloadFlowProvider {
    /**
     * Observes the given downloads for downloadRequest; the list is passed as a mutable ArrayList.
     */
    fun observe(downloads: ArrayList<Download>, downloadRequest: DownloadRequest): t_2<List<Download>>
}
