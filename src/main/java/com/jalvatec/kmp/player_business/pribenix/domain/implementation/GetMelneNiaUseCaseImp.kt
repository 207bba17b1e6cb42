package com.jalvatec.kmp.player_business.pribenix.domain.implementation

import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaUseCase
import continuewatchmodel.MelneNiaResult
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock

/**
 * Local-DB resolver. Returns `null` when there is no local row, or when the row has expired
 * or is more than 90% watched.
 */
class GetMelneNiaUseCaseImp(
    private val repository: MelneNiaRepository,
) : GetMelneNiaUseCase {
    override suspend fun invoke(uid: String, durationMillis: Long?): MelneNiaResult? {
        val entity = repository.getLocalMelneNia(uid) ?: return null

        val nowMillis = Clock.System.now().toEpochMilliseconds()

        val isExpired = entity.expiresAtMillis < nowMillis

        // The given duration is in minutes.
        val normalizeDurationToMillis = durationMillis?.let { durationMillis ->

            durationMillis.toDuration(DurationUnit.MINUTES).inWholeMilliseconds.toDouble()
        } ?: 0.0

        // With no duration the divisor is 0.0, so a positive position gives Infinity and counts as
        // played, while position 0 gives NaN and does not. For example, 45 minutes is 2,700,000
        // ms, so only positions above 2,430,000 ms count as played.
        val isPlayed = (entity.positionMillis / normalizeDurationToMillis) * 100 > 90

        val hasWatched = (isExpired || isPlayed)

        if (hasWatched) {
            repository.insertMelneNia(entity)
            return null
        }

        return MelneNiaResult(
            minute = null, duration = entity.positionMillis, durationMillis = entity.positionMillis
        )
    }
}
