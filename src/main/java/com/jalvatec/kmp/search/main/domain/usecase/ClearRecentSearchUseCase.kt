/*
 * Declares a suspending, parameterless invoke operator, so callers write clearRecentSearch().
 */
package com.jalvatec.kmp.search.main.domain.usecase

interface ClearRecentSearchUseCase {
    suspend operator fun invoke()
}
