/*
 * Resolves VOD download metadata, download URLs and local file locations, and lets callers wait on
 * coroutine-based data sources. getVodDownloadData fills the shared downloadInformationData field
 * before returning it. createDownloadInformation adds fresh key and IV bytes, a database id and a
 * file path to a copy of that data. createDownloadItem pairs the data with a file named from its
 * episode id and quality. getDatabaseInsertId blocks the calling thread until the DAO insert
 * finishes, while deleteVodMovie looks up the first stored record for the nid and quality and
 * launches its removal without waiting.
 */
package co.cytadex.downloadmanager.service.downloadhelper

import usecase.MakeEpisodeMediaItemUseCase
import util.UrlHelper
import repository.DownloadDao
import repository.DownloadRepository
import repository.RemoteDownloadSource
import repository.UnusedSource
import repository.VodInfoSource
import database.DownloadRecord
import android.content.Context
import co.cytadex.downloadmanager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import net.jalvatec.data.sharemodel.download.DownloadInformation
import net.jalvatec.data.sharemodel.download.DownloadItem
import java.io.File
import java.security.SecureRandom
import java.util.Random
import kotlin.coroutines.CoroutineContext

class DownloadVodHelperImpl(
    private val coroutineScope: CoroutineContext,
    private val vodInfoSource: VodInfoSource,
    private val remoteDownloadSource: RemoteDownloadSource,
    private val downloadRepository: DownloadRepository,
    private val unusedSource: UnusedSource,
    private val downloadDao: DownloadDao,
    private val context: Context
) : DownloadFileManager {

    /**
     * Assigned only by getVodDownloadData; reading it before that call completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadInformationData: DownloadInformation.Data
    /**
     * Holds -1 until getDatabaseInsertId stores the id returned by the DAO insert.
     */
    private var databaseInsertId: Long = -1

    override suspend fun getVodDownloadData(downloadRequestRequirement: MakeEpisodeMediaItemUseCase): DownloadInformation.Data {
        // Pairing async with the await below means the function returns only after the field is
        // assigned, and any exception from the source is rethrown by await.
        val job = CoroutineScope(coroutineScope).async {
            downloadInformationData =
                vodInfoSource.getVodDownloadInfo(downloadRequestRequirement)
        }
        job.await()
        return downloadInformationData
    }

    override fun buildVodUrl(downloadLink: String?): String {
        // One leading slash is removed before joining, so "/movies/a.mp4" becomes "movies/a.mp4";
        // a null link is passed to UrlHelper.join as null.
        return UrlHelper.join("https://gateway.vod.example/", downloadLink?.let { if (it.startsWith("/")) it.substring(1, it.length) else it })
    }

    override fun getVodDirectory(): File {
        return File(context.getExternalFilesDir(""), "")
    }

    override fun getVodFile(nid: String, language: String): File {
        // Maps the language label to the file name suffix, defaulting to "fa"
        val myLan = when {
            // The checks run in order and use contains, so a label that matches several resource
            // strings gets the suffix of the first match.
            language.contains(context.getString(R.string.vod_suffix_file_name_fa)) -> "fa"
            language.contains(context.getString(R.string.vod_suffix_file_name_en)) -> "en"
            language.contains(context.getString(R.string.vod_suffix_file_name_ar)) -> "ar"
            language.contains(context.getString(R.string.vod_suffix_file_name_tr)) -> "tr"
            language.contains(context.getString(R.string.vod_suffix_file_name_kr)) -> "kr"
            else -> "fa"
        }
        // The name comes from a format resource filled with nid and the suffix, inside the app's
        // external files directory.
        return File(
            context.getExternalFilesDir(null),
            context.getString(R.string.vod_file_name_pattern_with_lang, nid, myLan)
        )
    }

    override fun getVodFileById(vodId: String): File {
        return File(
            context.getExternalFilesDir(null),
            context.getString(R.string.vod_file_name_pattern_with_id, vodId)
        )
    }

    override fun getDatabaseInsertId(data: DownloadInformation.Data): Long {
        // runBlocking waits for the suspending insert, so the id can be returned synchronously.
        runBlocking(coroutineScope) {
            databaseInsertId = downloadDao.insert(data)
        }

        return databaseInsertId
    }

    private suspend fun getDownload(data: DownloadInformation.Data): DownloadRecord? {
        var dbDownloadRecord: DownloadRecord? = null
        // The launched job is joined inside async and then awaited, so the function returns only
        // after the first record is stored, or null if the flow ends without emitting.
        val job = CoroutineScope(coroutineScope).async {
            CoroutineScope(coroutineScope)
                .launch {
                    val flow = remoteDownloadSource.getDownloadFlow(data.nid.toString(), data.quality)
                    // The first record is taken, so the join below ends.
                    dbDownloadRecord = flow.firstOrNull()
                }.join()
        }
        job.await()
        return dbDownloadRecord
    }

    override fun createDownloadItem(downloadInformationData: DownloadInformation.Data): DownloadItem {
        // Unlike getVodFile, this name is built from episodeId and quality, not nid and language.
        val vodFile = File(
            context.getExternalFilesDir(null),
            context.getString(R.string.vod_file_name_pattern_with_id_and_quality,
                downloadInformationData.episodeId, downloadInformationData.quality)
        )
        return DownloadItem(downloadInformationData, vodFile)
    }

    override suspend fun deleteVodMovie(data: DownloadInformation.Data) {
        val downloadRecord = getDownload(data)

        // A null record means nothing is deleted; the launch is not awaited, so this may return
        // before the deletion finishes.
        if (downloadRecord != null)
            CoroutineScope(coroutineScope).launch {
                downloadRepository.delete(downloadRecord)
            }

    }

    override fun createDownloadInformation(
        databaseId: Int,
        file: String,
        downloadData: DownloadInformation.Data
    ): DownloadInformation.Data {

        // Random key bytes and IV for the downloaded file
        val bytes = ByteArray(16)
        // Sixteen random bytes become the key and generateSeed supplies sixteen more as the IV;
        // both go into the cloned data together with the database id and file path.
        val random = SecureRandom()
        random.setSeed(Random().nextLong())
        random.nextBytes(bytes)
        val iV = random.generateSeed(16)

        val downloadInformationData =
            downloadData.cloneDownloadInformationWithProperties(databaseId, bytes, iV, file)

        return downloadInformationData
    }
}
