/*
 * Declares the remote search operations: trending content, a free-text query, the search filter
 * configuration and a most-searched list. Each suspends and gives back a BaseResponse payload
 * wrapped in Result, so callers branch on success or failure.
 */
package com.jalvatec.kmp.search.common.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.search.common.data.model.SearchDTO
import com.jalvatec.kmp.search.common.data.model.mostsearch.MostSearchDTO
import com.jalvatec.kmp.search.common.data.model.trend.TrendDTO
import com.jalvatec.kmp.search.filter.data.model.SearchConfigDTO

/**
 * Every operation returns its failure inside the Result rather than throwing it.
 */
interface SearchDataSource {
    suspend fun getTrends(): Result<BaseResponse<TrendDTO>>
    suspend fun search(query: String): Result<BaseResponse<SearchDTO>>
    suspend fun getSearchConfig(): Result<BaseResponse<SearchConfigDTO>>
    suspend fun mostSearched(limit: Int): Result<BaseResponse<MostSearchDTO>>
}
