/*
 * Stores recent searches through ProductMostSearchedDao. Reads wrap a single DAO query in a flow
 * that emits once and then completes, so collectors get a snapshot rather than later inserts. Each
 * insert maps the DTO to a ProductMostSearched row, then trims the kids or non-kids overflow
 * against the given limit.
 */
package com.jalvatec.kmp.search.common.data.source.local

import app.melnenia.ProductMostSearchedDao
import search.ProductMostSearchedDTO
import app.catalog.ProductMostSearched
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchLocalDataSourceImpl(
    private val recentSearchDao: ProductMostSearchedDao,
    private val dataStore: CoroutineDispatcher
): SearchLocalDataSource {
    override fun getMainRecentSearch(): Flow<List<ProductMostSearched>> {
        return flow {
            emit(recentSearchDao.getAll())
        }.flowOn(dataStore)
    }

    override suspend fun clearMainRecentSearch() {
        recentSearchDao.deleteAll()
    }

    /**
     * The row is inserted before trimming, so the trim call runs after the new entry is stored.
     */
    override suspend fun insertMainRecentSearch(searchEntity: ProductMostSearchedDTO, limit: Int) {
        insertRecentSearchEntity(searchEntity)
        recentSearchDao.trimNonKidsOverflow(limit)
    }

    override fun getKidsResentSearch(ageLimit: Int): Flow<List<ProductMostSearched>> {
        return flow {
            emit(recentSearchDao.getByAge(ageLimit))
        }.flowOn(dataStore)
    }

    override suspend fun insertKidsRecentSearch(
        searchEntity: ProductMostSearchedDTO,
        limit: Int
    ) {
        insertRecentSearchEntity(searchEntity)
        recentSearchDao.trimKidsOverflow(limit)
    }

    suspend fun insertRecentSearchEntity(searchEntity: ProductMostSearchedDTO) {
        // Fields the DTO does not carry are passed positionally as null, the leading value is 0,
        // and type is stored as its string form.
        val productMostSearchedEntity = ProductMostSearched(
            0,
            contentID = searchEntity.contentID,
            null,
            title = searchEntity.title,
            poster = searchEntity.poster,
            type = searchEntity.type.toString(),
            null,
            null,
            null,
            null,
            age = searchEntity.age,
            isKids = searchEntity.isKids
        )
        recentSearchDao.insert(productMostSearchedEntity)
    }
}
