/*
 * Implements the clear action by delegating directly to the repository's clearRecentSearches, with
 * no extra checks or error handling.
 */
package com.jalvatec.kmp.search.main.domain.usecase

import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository

class ClearRecentSearchUseCaseImpl(
    private val repository: FilterRepository
) : ClearRecentSearchUseCase {
    override suspend operator fun invoke() {
        repository.clearRecentSearches()
    }
}
