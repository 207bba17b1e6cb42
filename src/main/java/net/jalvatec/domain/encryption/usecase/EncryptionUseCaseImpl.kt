/*
 * Looks up the stored download for a title id and quality and turns its key, IV and path into an
 * Encryption. It bridges the work started by jobSequentialOnIO back into this suspend function
 * through suspendCancellableCoroutine.
 */
package net.jalvatec.domain.encryption.usecase

import co.cytadex.thread.jobSequentialOnIO
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import net.jalvatec.data.download.VodDownloadSource
import net.jalvatec.domain.encryption.model.Encryption
import usecase.EncryptionUseCase

class EncryptionUseCaseImpl(
    private val repository: VodDownloadSource
) : EncryptionUseCase {
    override suspend fun getEncryptionByNidAndQuality(
        nid: Int,
        quality: String
    ): Encryption? {
        // The caller stays suspended until one of the resume calls below runs. The first value
        // from the download flow decides which one; a flow that ends without a value yields null.
        return suspendCancellableCoroutine { con ->
            jobSequentialOnIO {
                repository.getDownloadVodByNidAndQuality(nid, quality).firstOrNull().let {
                    it?.let {
                        con.resume(Encryption(it.key, it.iv, it.path))
                    } ?: kotlin.run {
                        con.resume(null)
                    }
                }
            }
        }
    }
}
