/*
 * Invoked as a function, it suspends and returns the forbidden ad channels, or null.
 */
package usecase

import net.jalvatec.data.sharemodel.config.ForbiddenAdChannel

interface GetForbiddenAdChannelsUseCase {
    suspend operator fun invoke(): List<ForbiddenAdChannel>?
}
