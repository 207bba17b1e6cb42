package net.jalvatec.domain.encryption.usecase

import co.cytadex.thread.launchInBackground
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import net.jalvatec.data.encryption.EncryptionRepository
import net.jalvatec.domain.encryption.model.Encryption
import usecase.EncryptionUseCase

class EncryptionUseCaseImpl(
    private val repository: EncryptionRepository
) : EncryptionUseCase {
    override suspend fun getEncryptionByNidAndQuality(
        nid: Int,
        quality: String
    ): Encryption? {
        // Suspends until the repository flow emits, then resumes with an Encryption built from
        // that value, or with null when the emitted value is null.
        return suspendCancellableCoroutine { con ->
            launchInBackground {
                repository.getEncryption(nid, quality).collectLatest {
                    it?.let {
                        con.resume(Encryption(it.keyId, it.key, it.licenseUrl))
                    } ?: kotlin.run {
                        con.resume(null)
                    }
                }
            }
        }
    }
}
