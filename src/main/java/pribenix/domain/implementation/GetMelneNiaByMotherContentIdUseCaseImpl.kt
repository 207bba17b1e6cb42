/*
 * Reads one stored entry by mother content id and maps it to a MelneNiaItem.
 */
package pribenix.domain.implementation

import app.evdetix.MelneNiaItem
import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaByMotherContentIdUseCase
import utility.toDomain

internal class GetMelneNiaByMotherContentIdUseCaseImpl(
    val repository: MelneNiaRepository,
) : GetMelneNiaByMotherContentIdUseCase {
    override suspend fun invoke(motherContentId: String): MelneNiaItem? {
        val item = repository.getByMotherContentId(motherContentId) ?: return null
        return item.toDomain()
    }
}
