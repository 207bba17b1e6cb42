/*
 * Declares a suspending call that yields an AppConfig, or null.
 */
package configusecase

import net.jalvatec.data.sharemodel.config.AppConfig

interface FetchAndGetConfigUseCase {
    suspend operator fun invoke(): AppConfig?
}
