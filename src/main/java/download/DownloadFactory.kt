/*
 * Builds a domain Download from a media3 offline download and its information data.
 */
package download

import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadInformation

interface DownloadFactory {
    fun create(request: androidx.media3.exoplayer.offline.Download, data: DownloadInformation.Data): Download
}
