/*
 * Reads the repository's current app config without fetching and returns only its nested config.
 */
package net.jalvatec.domain.config.usecase

import configusecase.GetAdsConfigUseCase
import net.jalvatec.data.config.ConfigRepository
import net.jalvatec.data.sharemodel.config.Config

class GetAdsConfigUseCaseImpl(
   private val repository: ConfigRepository
) : GetAdsConfigUseCase {
    /**
     * The safe call yields null whenever getConfig returns null.
     */
    override suspend operator fun invoke(): Config? =
        repository.getConfig()?.config
}
