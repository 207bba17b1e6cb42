/*
 * Suspending action that turns a download request requirement into download information data.
 */
package download

import app.download.request.DownloadRequestRequirement
import net.jalvatec.domain.download.model.DownloadInformation

interface SuspendDownloadAction {
    suspend fun execute(requirement: DownloadRequestRequirement): DownloadInformation.Data
}
