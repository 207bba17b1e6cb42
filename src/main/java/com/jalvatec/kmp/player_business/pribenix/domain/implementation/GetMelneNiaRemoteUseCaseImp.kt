package com.jalvatec.kmp.player_business.pribenix.domain.implementation

import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaRemoteUseCase
import continuewatchmodel.MelneNiaResult

/**
 * Maps the remote continue-watch body into a [MelneNiaResult], falling back to an
 * all-null result when the request fails.
 */
class GetMelneNiaRemoteUseCaseImp(
    private val repository: MelneNiaRepository,
) : GetMelneNiaRemoteUseCase {
    /**
     * A failed request gives all-null fields, but a successful one with no body gives null minute
     * and duration with durationMillis 0.
     */
    override suspend fun invoke(uid: String): MelneNiaResult {
        val resultNullable = repository.getMelneNia(uid)
        val exception = resultNullable.exceptionOrNull()
        if (exception != null) return MelneNiaResult(minute = null, duration = null, durationMillis = null)

        val response = resultNullable.getOrNull()
        val item = response?.body
        // A missing or non-numeric minute parses to 0, so the raw duration is used instead.
        val minute: Long = item?.minute?.toLongOrNull() ?: 0L
        // A non-zero minute mark is converted to milliseconds; otherwise the raw duration is used.
        val durationMillis1 = if (minute != 0L) {
            // For example, minute "3" gives 3 * 60000 = 180000 ms.
            minute * 60000
        } else {
            item?.duration ?: 0L
        }

        return MelneNiaResult(
            minute = item?.minute,
            duration = item?.duration,
            durationMillis = durationMillis1
        )
    }
}
