/*
 * Saves a duration for a content ID with an expiry one week ahead. An existing entry is updated
 * with its alias and id kept; otherwise a new entry is inserted with the content ID as alias and
 * id 0.
 */
package co.cytadex.player.shared.melnenia.domain.implementation

import melnenia.MelneNiaRepository
import melnenia.SetMelneNiaUseCase
import database.ContinueWatchEntity
import java.util.Calendar

class SetMelneNiaUseCaseImp(private val repository: MelneNiaRepository) : SetMelneNiaUseCase {

    override suspend fun invoke(contentID: String, duration: Long) {

        val melneNiaEntity = repository.get(contentID)
        val cal: Calendar = Calendar.getInstance()
        // Entries stay valid for one week from now.
        val currentTime = cal.get(Calendar.WEEK_OF_MONTH) + 1

        cal[Calendar.WEEK_OF_MONTH] = currentTime

        val expirationDate = cal.time.time

        val newMelneNiaEntity = melneNiaEntity?.run {
            ContinueWatchEntity(
                alias = melneNiaEntity.alias,
                duration = duration,
                validUntil = expirationDate,
                id = melneNiaEntity.id
            )
        } ?: ContinueWatchEntity(alias = contentID, duration = duration, validUntil = expirationDate, id = 0)

        melneNiaEntity?.run {
            repository.update(newMelneNiaEntity)
        } ?: run {
            repository.insert(newMelneNiaEntity)
        }
    }
}
