/*
 * Turns the repository's flow lookup by nid and quality into a single suspend call. The flow is
 * collected inside a job started by jobSequentialOnIO. Its first emission resumes the waiting
 * caller, either as null or copied into a DownloadVod with the same key, iv and path.
 */
package net.jalvatec.domain.download_vod.usecase

import co.cytadex.thread.jobSequentialOnIO
import download3.DownloadVodSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import net.jalvatec.data.download.VodDownloadSource
import net.jalvatec.domain.download_vod.model.DownloadVod

class DownloadVodUseCaseImpl(
    private val repository: VodDownloadSource,
) : DownloadVodSource {

    override suspend fun getDownloadVod(nid: Int, quality: String): DownloadVod? {
        return suspendCancellableCoroutine { continuation ->
            jobSequentialOnIO {
                // take(1) matters because a continuation may be resumed only once; a second
                // emission would otherwise resume it again and throw.
                repository.getDownloadVodByNidAndQuality(nid, quality)
                    .take(1)
                    .collectLatest { downloadVodEntity ->
                        continuation.resume(
                            if (downloadVodEntity == null) {
                                null
                            } else {
                                DownloadVod(
                                    key = downloadVodEntity.key,
                                    iv = downloadVodEntity.iv,
                                    path = downloadVodEntity.path,
                                )
                            },
                        )
                    }
            }
        }
    }
}
