package com.jalvatec.kmp.search.filter.domain.repository

import app.catalog.ProductMostSearched
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.search.common.data.model.SearchDTO
import com.jalvatec.kmp.search.common.data.model.trend.TrendDTO
import com.jalvatec.kmp.search.filter.data.model.SearchConfigDTO
import kotlinx.coroutines.flow.Flow
import search.ProductMostSearchedDTO
import search2.SearchRequestParam

/**
 * Search data for the main, kids and filtered searches: remote results, trends and filter
 * config, and the recent searches kept on the device.
 */
interface FilterRepository {
    suspend fun search(param: SearchRequestParam): Result<BaseResponse<SearchDTO>>
    suspend fun getTrendSearch(): Result<BaseResponse<TrendDTO>>
    suspend fun getConfig(): Result<SearchConfigDTO?>
    suspend fun fetchMostSearched(limit: Int): Result<List<ProductMostSearchedDTO>>
    fun getRecentSearches(): Flow<List<ProductMostSearched>>
    fun getKidsRecentSearches(ageLimit: Int): Flow<List<ProductMostSearched>>
    suspend fun clearRecentSearches()
    suspend fun insertMainRecentSearch(item: ProductMostSearchedDTO, limit: Int)
    suspend fun insertKidsRecentSearch(item: ProductMostSearchedDTO, limit: Int)
}
