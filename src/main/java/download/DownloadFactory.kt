package download

import androidx.media3.exoplayer.offline.Download as DownloadRequest
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadInformation

/**
 * Builds a Download from a request and the information data returned for it.
 */
interface DownloadFactory {
    fun create(request: DownloadRequest, data: DownloadInformation.Data): Download
}
