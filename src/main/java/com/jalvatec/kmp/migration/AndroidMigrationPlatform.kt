/*
 * Moves every download held by the injected Fetch instance into Media3's download system, then
 * deletes it from Fetch. migrate runs on the injected default dispatcher and reads Fetch's
 * download list through a callback. It converts each entry with toMigrationInfo, writes completed,
 * failed and removing entries straight into the WritableDownloadIndex, and sends the rest to
 * Media3DefaultService as add-download intents. Any exception ends the loop and yields false, and
 * entries handled before it stay migrated and removed from Fetch.
 */
package com.jalvatec.kmp.migration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import co.cytadex.downloadmanager.service.Media3DefaultService
import net.jalvatec.common.dispatchers.TWDispatchers
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Status
import downloadinformation.DownloadInformationRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.jalvatec.domain.download.model.DownloadInformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import androidx.media3.exoplayer.offline.Download as Media3Download

internal class AndroidMigrationPlatform : KoinComponent {
    private val context: Context by inject()
    private val pendingDownloads: Fetch by inject()

    private val dispatcher: CoroutineDispatcher by inject(named(TWDispatchers.Default))

    private val informationRepository: DownloadInformationRepository by inject()
    private val downloadManager: WritableDownloadIndex by inject()

    suspend fun migrate(): Boolean = withContext(dispatcher) {
        return@withContext try {
            // The callback result is bridged into the coroutine, and a null list counts as empty,
            // so migrate then returns true without doing anything.
            val pendingDownloadList = suspendCoroutine<List<Download>?> { continuation ->
                pendingDownloads.getDownloads { downloads -> continuation.resume(downloads) }
            } ?: emptyList()

            pendingDownloadList.forEach { item ->
                item.toMigrationInfo().run {
                    // Finished, failed and removing downloads are handed straight to the download
                    // manager; every other state is re-added through the Media3 service so it can
                    // continue there.
                    if (state == Media3Download.STATE_COMPLETED || state == Media3Download.STATE_FAILED ||
                        state == Media3Download.STATE_REMOVING
                    ) {
                        downloadManager.putDownload(this)
                    } else {
                        context.startService(
                            Intent(context, Media3DefaultService::class.java)
                                .setAction("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD")
                                .putExtra("foreground", false)
                                .putExtra("download_request", request)
                                .putExtra("stop_reason", stopReason)
                        )
                    }
                }

                // Removal follows the handoff in both branches, so Fetch only loses an entry after
                // Media3 has been given it.
                pendingDownloads.remove(item.id)
            }

            true
        } catch (e: Exception) {
            false
        }
    }

    private fun Download.toMigrationInfo(): Media3Download {
        // The download's extras, serialized as JSON, are the lookup key; with no match, empty data
        // is used so every request still carries a payload.
        val information = informationRepository.find(extras.toJSONString()) ?: DownloadInformation.emptyData()
        // Statuses not listed, such as FAILED, fall through to STATE_FAILED; for example, ADDED
        // becomes STATE_QUEUED and goes to the service, while CANCELLED becomes STATE_REMOVING and
        // goes to the index.
        val state = when (status) {
            Status.QUEUED, Status.ADDED -> Media3Download.STATE_QUEUED
            Status.DOWNLOADING -> Media3Download.STATE_DOWNLOADING
            Status.PAUSED -> Media3Download.STATE_STOPPED
            Status.COMPLETED -> Media3Download.STATE_COMPLETED
            Status.CANCELLED, Status.REMOVED -> Media3Download.STATE_REMOVING
            else -> Media3Download.STATE_FAILED
        }
        // Custom stop reason for downloads that were paused
        val stopReason = if (status == Status.PAUSED) 101 else 0

        // Fetch's numeric id becomes the Media3 content id string, so id 42 becomes "42".
        val request = DownloadRequest.Builder(id.toString(), Uri.parse(url)).setData(
            Parcel.obtain().run {
                writeParcelable(information, 0)
                // The bytes must be taken before recycle, since the Parcel is returned to the pool
                // afterwards.
                val bytes = marshall()
                recycle()
                bytes
            },
        ).build()

        // Arguments are request, state, start time from Fetch's creation time, update time 0,
        // content length from total, stop reason, and failure reason.
        return Media3Download(
            request,
            state,
            created,
            0L,
            total,
            stopReason,
            if (state == Media3Download.STATE_FAILED) {
                Media3Download.FAILURE_REASON_UNKNOWN
            } else {
                Media3Download.FAILURE_REASON_NONE
            },
        )
    }
}
