/*
 * Declares the callable entry point that turns player type, quality and an optional protocol into
 * a Stream result.
 */
package com.jalvatec.kmp.player_business.aparatchi.domain.usecase

import com.jalvatec.kmp.player_business.aparatchi.data.model.Stream

interface GetStreamUseCase {
    suspend operator fun invoke(
        playerType: String,
        cdnQuality: String,
        cdnProtocol: String?
    ) : Result<Stream>
}
