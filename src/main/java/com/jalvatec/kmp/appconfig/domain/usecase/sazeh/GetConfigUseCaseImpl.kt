/*
 * Loads the app configuration through the repository and returns only its nested config section.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.Config
import com.jalvatec.kmp.appconfig.domain.repository.AppConfigRepository

internal class GetConfigUseCaseImpl(private val configRepository: AppConfigRepository) : GetConfigUseCase {

    override suspend operator fun invoke(): Config? {
        // A null from loadConfig makes the result null.
        return configRepository.loadConfig()?.config
    }

}
