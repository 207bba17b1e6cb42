package com.jalvatec.kmp.search.common.data.source

/**
 * Every operation returns Any, so callers must cast the result themselves.
 */
interface SearchDataSource {
    suspend fun getMainRecentSearch(): Any
    suspend fun insertRecentSearch(term: String): Any
    suspend fun clearRecentSearch(): Any
    suspend fun getKidsRecentSearch(age: Int): Any
}
