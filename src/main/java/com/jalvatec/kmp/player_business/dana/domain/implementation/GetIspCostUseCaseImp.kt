package com.jalvatec.kmp.player_business.dana.domain.implementation

import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import va.DanaRepository
import va.DanaUseCase

/**
 * Returns the ISP cost text for a [PlayerType].
 *
 * Fails when the request fails or when the returned text is null or empty.
 */
class GetIspCostUseCaseImp(
    private val repository: DanaRepository,
) : DanaUseCase {

    /**
     * Both failure paths return a bare Exception, so callers see the same failure whether the
     * request failed or the text was blank.
     */
    override suspend fun invoke(type: PlayerType): Result<String> {
        // Only the enum's type string is sent, e.g. LIVE sends "live".
        return repository.getIspCost(type.type).fold(
            onSuccess = { response ->
                val text = response.body?.text
                if (!text.isNullOrEmpty()) {
                    Result.success(text)
                } else {
                    // request succeeded but the cost text is null or empty
                    Result.failure(Exception())
                }
            },
            onFailure = {
                Result.failure(Exception())
            },
        )
    }
}
