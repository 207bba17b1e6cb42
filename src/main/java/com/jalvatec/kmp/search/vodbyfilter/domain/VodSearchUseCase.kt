/*
 * Contract for a paged movie search that extends a previously shown item list.
 */
package com.jalvatec.kmp.search.vodbyfilter.domain

import search2.SearchItem
import search2.SearchRequestParam

interface VodSearchUseCase {
    suspend operator fun invoke(
        param: SearchRequestParam,
        recentSearchList: List<SearchItem>,
    ): Result<List<SearchItem>>
}
