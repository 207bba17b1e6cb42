/*
 * Forwards the limit unchanged to FilterRepository.fetchMostSearched.
 */
package com.jalvatec.kmp.search.kids.domain

import kotlinx.coroutines.coroutineScope
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository
import search.ProductMostSearchedDTO

class KidsMostSearchedUseCaseImpl(
    private val searchRepository: FilterRepository,
) : KidsMostSearchedUseCase {
    override suspend fun invoke(limit: Int): Result<List<ProductMostSearchedDTO>> {
        // The repository's Result is returned as-is, so a failure reaches the caller without being
        // mapped.
        return coroutineScope {
            searchRepository.fetchMostSearched(limit)
        }
    }
}
