/*
 * Returns the config model, or null when the implementation has none.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import com.jalvatec.kmp.appconfig.data.model.sazeh.Config

interface GetConfigUseCase {
    suspend operator fun invoke(): Config?
}
