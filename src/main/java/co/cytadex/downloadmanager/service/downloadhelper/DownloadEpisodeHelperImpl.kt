/*
 * Works out where episode downloads go and whether they match a requested quality. File names come
 * from string resource patterns and resolve under the app's external files directory.
 * fetchEpisodeRequirement queries the source on the injected dispatcher, builds the target file
 * from the returned episode id and quality, stores the pair in fetchRequirement, then passes it to
 * the callback.
 */
package co.cytadex.downloadmanager.service.downloadhelper

import usecase.MakeEpisodeMediaItemUseCase
import source.VodInfoSource
import android.content.Context
import co.cytadex.downloadmanager.R
import com.tonyodev.fetch2.Download
import quality.DownloadQuality
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.jalvatec.data.sharemodel.download.DownloadInformation
import net.jalvatec.data.sharemodel.download.EpisodeFetchRequirement

class DownloadEpisodeHelperImpl constructor(
    private val requirementSource: VodInfoSource,
    private val dispatcher: CoroutineDispatcher,
    private val context: Context
) : DownloadEpisodeHelper {
    private lateinit var fetchRequirement: EpisodeFetchRequirement

    /**
     * Both sides are compared as strings after dropping every "p" from the quality. For example,
     * "720p" for episode "15" matches a pair of 15 and 720.
     */
    override fun matchesQuality(data: DownloadInformation.Data, downloadQuality: DownloadQuality): Boolean {
        return data.episodeId == downloadQuality.first.toString() &&
                data.quality.replace("p", "") == downloadQuality.second.toString()
    }

    override fun createDownloadFile(fileName: String): File {
        val fileUri = context.getString(R.string.downloadFileNamePattern, fileName)
        return File(context.getExternalFilesDir(null), fileUri)
    }

    override fun getDownloadUrl(download: Download): String {
        return download.r0().c()
    }

    override fun fetchEpisodeRequirement(
        downloadRequestRequirement: MakeEpisodeMediaItemUseCase,
        downloadData: (EpisodeFetchRequirement) -> Unit
    ) {
        // Each call starts its own scope, not tied to any lifecycle, so the callback runs on a
        // dispatcher thread rather than on the caller's thread.
        CoroutineScope(dispatcher).launch {
            val data = requirementSource.getEpisodeDownloadRequirement(downloadRequestRequirement)
            val fileUri = context.getString(
                R.string.episodeDownloadFileNamePattern,
                data.episodeId,
                data.quality
            )
            val file = File(context.getExternalFilesDir(null), fileUri)
            // Each finished call overwrites this field; reading it before any call has finished
            // throws, since it is lateinit.
            fetchRequirement = EpisodeFetchRequirement(data, file)
            downloadData(fetchRequirement)
        }
    }
}
