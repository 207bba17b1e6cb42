/*
 * Declares a kids search that merges remote results with the caller's recent searches.
 */
package com.jalvatec.kmp.search.kids.domain

import search2.SearchRequestParam
import search2.SearchResultData as SearchResult

interface KidsSearchUseCase {
    suspend operator fun invoke(param: SearchRequestParam, recentSearchList: List<Any>): Result<SearchResult>
}
