package com.jalvatec.kmp.search.kids.domain

import app.search.mapping.SearchResult
import search2.SearchRequestParam

interface KidsSearchUseCase {
    /**
     * Only SearchItem.SearchItem entries of recentSearchList are used; other types are ignored.
     */
    suspend operator fun invoke(param: SearchRequestParam, recentSearchList: List<Any>): Result<SearchResult>
}
