/*
 * Fetches the mobile app config and reports the outcome through a Result.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.AppConfig

interface FetchMobileAppConfigUseCase {
    suspend operator fun invoke(): Result<AppConfig>
}
