/*
 * Records the playback position for a content id and refreshes its expiry on every call. It reads
 * any stored row and the configured expiry, then builds one entity with the new position and an
 * expiry of now plus that span. It inserts the entity when no row existed and updates it
 * otherwise.
 */
package com.jalvatec.kmp.player_business.pribenix.domain.implementation

import appdefaults.ContinueWatchDefaults
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetConfigUseCase
import melnenia.MelneNiaRepository
import melnenia.SetMelneNiaUseCase
import continuewatchentity.MelneNiaEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock

class SetMelneNiaUseCaseImp(
    private val repository: MelneNiaRepository,
    private val configUseCase: GetConfigUseCase
) : SetMelneNiaUseCase {
    override suspend fun invoke(contentId: String, positionMillis: Long) {

        val entityProgress = repository.getLocalMelneNia(contentId)
        val config = configUseCase()
        // Falls back to the default when the config or its field is null. The value is read as
        // milliseconds, so 86400000 gives now plus one day.
        val expiry = config?.melneNiaExpiry ?: ContinueWatchDefaults.EXPIRY_MILLIS
        val newEntity = if (entityProgress == null) {
            MelneNiaEntity(
                id = 0,
                contentId = contentId,
                positionMillis = positionMillis,
                expiresAtMillis = Clock.System.now().plus(expiry.toDuration(DurationUnit.MILLISECONDS)).toEpochMilliseconds()
            )

        } else {
            // Keeps the stored id and contentId. Only the position and expiry change.
            MelneNiaEntity(
                id = entityProgress.id,
                contentId = entityProgress.contentId,
                positionMillis = positionMillis,
                expiresAtMillis = Clock.System.now().plus(expiry.toDuration(DurationUnit.MILLISECONDS)).toEpochMilliseconds()

            )
        }
        if (entityProgress == null) {
            repository.insertMelneNia(newEntity)
        } else {
            repository.updateMelneNia(newEntity)
        }
    }
}
