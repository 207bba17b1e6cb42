/*
 * Returns the stored duration for a content ID only while the entry's validUntil is at or after
 * the current epoch milliseconds. A missing entry gives null, and an expired entry is deleted
 * before null is returned.
 */
package co.cytadex.player.shared.melnenia.domain.implementation

import co.cytadex.player.models.melnenia.MelneNia
import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaUseCase
import java.util.Date

class GetMelneNiaUseCaseImp(private val repository: MelneNiaRepository) : GetMelneNiaUseCase {

    override suspend fun invoke(contentID: String): MelneNia? {
        val melneNiaEntity = repository.get(contentID)
            ?: return null

        val currentTime = Date().time

        return if (melneNiaEntity.validUntil >= currentTime) {
            MelneNia(
                null,
                melneNiaEntity.duration
            )
        } else {
            // Expired entries are removed.
            repository.delete(melneNiaEntity)
            null
        }
    }
}
