/*
 * Reads the forbidden ad channel list from the repository's config.
 */
package net.jalvatec.domain.config.usecase

import usecase.GetForbiddenAdChannelsUseCase
import net.jalvatec.data.config.ConfigRepository
import net.jalvatec.data.sharemodel.config.ForbiddenAdChannel

class GetForbiddenAdChannelsUseCaseImpl(
    private val configRepository: ConfigRepository,
) : GetForbiddenAdChannelsUseCase {
    override suspend fun invoke(): List<ForbiddenAdChannel>? {
        // This returns null, not an empty list, when the config, its nested config or the list is
        // absent.
        val list = configRepository.getConfig()?.config?.forbiddenAdChannels
        return list
    }
}
