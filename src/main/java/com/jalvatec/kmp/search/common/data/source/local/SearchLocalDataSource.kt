/*
 * Describes local storage of recent searches, kept as separate main and kids lists. Reads are
 * exposed as Flows, while writes suspend and take a limit for that list.
 */
package com.jalvatec.kmp.search.common.data.source.local

import search.ProductMostSearchedDTO
import app.catalog.ProductMostSearched
import kotlinx.coroutines.flow.Flow

interface SearchLocalDataSource {

    fun getMainRecentSearch(): Flow<List<ProductMostSearched>>
    suspend fun clearMainRecentSearch()
    suspend fun insertMainRecentSearch(searchEntity: ProductMostSearchedDTO, limit: Int)

    fun getKidsResentSearch(ageLimit: Int): Flow<List<ProductMostSearched>>
    suspend fun insertKidsRecentSearch(searchEntity: ProductMostSearchedDTO, limit: Int)

}
