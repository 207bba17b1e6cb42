/*
 * Reads one stored entry by content id and maps it to a MelneNiaItem.
 */
package pribenix.domain.implementation

import app.evdetix.MelneNiaItem
import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaByContentIdUseCase
import utility.toDomain

internal class GetMelneNiaByContentIdUseCaseImpl(
    val repository: MelneNiaRepository,
) : GetMelneNiaByContentIdUseCase {
    override suspend fun invoke(contentId: String): MelneNiaItem? {
        val item = repository.getByContentId(contentId) ?: return null
        return item.toDomain()
    }
}
