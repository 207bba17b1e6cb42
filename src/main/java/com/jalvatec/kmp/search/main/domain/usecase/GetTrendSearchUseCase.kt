/*
 * Declares a suspending invoke that returns the item list wrapped in Result.
 */
package com.jalvatec.kmp.search.main.domain.usecase

import search2.SearchItem

interface GetTrendSearchUseCase {
    suspend operator fun invoke(): Result<List<SearchItem>>
}
