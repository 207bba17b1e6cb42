/*
 * Fetches the app config through the repository, then returns what the repository reports.
 */
package net.jalvatec.domain.config.usecase

import configusecase.FetchAndGetConfigUseCase
import net.jalvatec.data.config.ConfigRepository
import net.jalvatec.data.sharemodel.config.AppConfig

class FetchAndGetConfigUseCaseImp(
    private val repository: ConfigRepository
) : FetchAndGetConfigUseCase {
    override suspend operator fun invoke(): AppConfig? {
        // The fetch is awaited before getConfig, so the read always follows it.
        repository.fetchConfig()
        return repository.getConfig()
    }
}
