/*
 * Declares the contract for a flow of editorial content results.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.EditorialContent
import kotlinx.coroutines.flow.Flow

interface GetLogicListUseCase {
    operator fun invoke(): Flow<Result<EditorialContent>>
}
