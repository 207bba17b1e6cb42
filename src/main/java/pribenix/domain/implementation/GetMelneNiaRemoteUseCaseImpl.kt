/*
 * Builds a MelneNiaItem from the remote playback record of one content id.
 */
package pribenix.domain.implementation

import app.evdetix.MelneNiaItem
import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaRemoteUseCase

internal class GetMelneNiaRemoteUseCaseImpl(
    val repository: MelneNiaRepository,
) : GetMelneNiaRemoteUseCase {

    override suspend fun invoke(contentId: String): MelneNiaItem? {
        // A failed fetch returns null; a missing body still gives an item with position 0.
        val response = repository.fetchRemote(contentId).getOrElse { return null }
        val body = response.body
        // Minute "12" gives position 720000; a non-numeric minute counts as 0, so duration is
        // used.
        val minute = body?.minute?.toLongOrNull() ?: 0L
        // Position in milliseconds: from the minute if set, otherwise the raw duration
        val position =  if(minute != 0L) minute * 60000 else body?.duration ?: 0L
        return MelneNiaItem(
            contentId = contentId,
            minute = body?.minute,
            duration = body?.duration,
            position = position
        )
    }

}
