/*
 * Loads the most-searched data from the repository and turns any thrown exception into a failed
 * Result.
 */
package com.jalvatec.kmp.search.main.domain.usecase

class MostSearchedUseCaseImpl(
    private val searchRepository: SearchRepository,
) : MostSearchedUseCase {
    override suspend operator fun invoke(): Result<MostSearched?> =
        runCatching {
            searchRepository.loadMostSearched()
        }
}
