package usecase

import net.jalvatec.domain.encryption.model.Encryption

/**
 * The key, iv and path a downloaded file was stored with, for one content id and quality.
 */
interface EncryptionUseCase {
    suspend fun getEncryptionByNidAndQuality(nid: Int, quality: String): Encryption?
}
