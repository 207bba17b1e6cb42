package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.AppConfig
import com.jalvatec.kmp.appconfig.domain.repository.AppConfigRepository

/**
 * **FetchMobileAppConfigUseCaseImpl**
 * use-case responsible for fetching the application configuration.
 *
 * @property configRepository Repository for managing application configuration data.
 */
internal class FetchMobileAppConfigUseCaseImpl(
    private val configRepository: AppConfigRepository,
) : FetchMobileAppConfigUseCase {

    /**
     * The fold passes both outcomes through unchanged, so callers get the repository's success
     * value or its exception as the same Result.
     */
    override suspend operator fun invoke(): Result<AppConfig> {
        return configRepository.fetchConfig().fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(it) },
        )
    }
}
