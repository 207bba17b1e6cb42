package com.jalvatec.kmp.migration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import androidx.media3.exoplayer.offline.DownloadRequest
import co.cytadex.downloadmanager.service.Media3DefaultService
import com.google.common.collect.ImmutableList
import com.jalvatec.kmp.network.dispatchers.TWDispatchers
import com.tonyodev.fetch2.Download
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
    private val pendingDownloads: ib.a_2 by inject()

    private val dispatcher: CoroutineDispatcher by inject(named(TWDispatchers.Default))

    private val informationRepository: DownloadInformationRepository by inject()
    private val downloadManager: q1.a_2 by inject()

    suspend fun migrate(): Boolean = withContext(dispatcher) {
        return@withContext try {
            // Bridges the callback into a suspend call; a null list is treated as empty, so the
            // migration still succeeds with nothing to move.
            val pendingDownloadList = suspendCoroutine<List<Download>?> { continuation ->
                pendingDownloads.a { downloads -> continuation.resume(downloads) }
            } ?: emptyList()

            pendingDownloadList.forEach { item ->
                item.toMigrationInfo().run {
                    // Finished and failed downloads are handed straight to the download manager;
                    // every other state is re-added through the Media3 service so it can continue
                    // there.
                    if (state == Media3Download.STATE_COMPLETED || state == Media3Download.STATE_FAILED) {
                        downloadManager.j(this)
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

                // Each item is removed only after it is handled, so if an exception stops the
                // loop, the untouched items stay pending.
                pendingDownloads.remove(item.id)
            }

            true
        } catch (e: Exception) {
            // Any failure reports false instead of throwing.
            false
        }
    }

    private fun Download.toMigrationInfo(): Media3Download {
        var information = informationRepository.find(A().b()) ?: DownloadInformation.emptyData()
        val state = when (status) {
            Status.QUEUED, Status.ADDED -> Media3Download.STATE_QUEUED
            Status.DOWNLOADING -> Media3Download.STATE_DOWNLOADING
            Status.PAUSED -> Media3Download.STATE_STOPPED
            Status.COMPLETED -> Media3Download.STATE_COMPLETED
            // Cancelled and removed downloads become STATE_REMOVING rather than being dropped.
            Status.CANCELLED, Status.REMOVED -> Media3Download.STATE_REMOVING
            else -> Media3Download.STATE_FAILED
        }
        if (state != Media3Download.STATE_COMPLETED) {
            // The eventTracker is kept only for completed downloads.
            information = information.copy(eventTracker = "")
        }

        // Custom stop reason for downloads that were paused
        val stopReason = if (status == Status.PAUSED) 101 else 0

        val request = DownloadRequest(
            id.toString(),
            Uri.parse(url),
            null,
            ImmutableList.of(),
            null,
            null,
            Parcel.obtain().run {
                // The download information travels as marshalled Parcel bytes in the request data;
                // the Parcel is recycled once the bytes are copied out.
                writeParcelable(information, 0)
                val bytes = marshall()
                recycle()
                bytes
            },
        )

        return Media3Download(
            request,
            state,
            h0(),
            0L,
            C(),
            stopReason,
            if (state == Media3Download.STATE_FAILED) {
                Media3Download.FAILURE_REASON_UNKNOWN
            } else {
                Media3Download.FAILURE_REASON_NONE
            },
        )
    }
}
