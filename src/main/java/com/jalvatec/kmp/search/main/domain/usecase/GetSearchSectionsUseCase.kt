package com.jalvatec.kmp.search.main.domain.usecase

import search2.SearchItem
import search2.SearchRequestParam
import search2.SearchResultData

/**
 * One page of search results, added to the sections already shown.
 */
interface GetSearchSectionsUseCase {
    suspend operator fun invoke(
        searchRequest: SearchRequestParam,
        currentSearchResults: List<SearchItem>,
    ): Result<SearchResultData>
}
