/*
 * Declares a suspending call that yields a Config, or null.
 */
package configusecase

import net.jalvatec.data.sharemodel.config.Config

interface GetAdsConfigUseCase {
    suspend operator fun invoke(): Config?
}
