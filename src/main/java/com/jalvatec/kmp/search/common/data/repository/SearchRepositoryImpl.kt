/*
 * Implements FilterRepository by sending search, trend, config and most-searched calls to the
 * remote source, and main and kids recent-search history calls to the local source. Most-searched
 * movies are reshaped into ProductMostSearchedDTO items. A search request is flattened into one
 * query string before it is sent. The class keeps no state beyond the two sources passed to its
 * constructor.
 */
package com.jalvatec.kmp.search.common.data.repository

import androidx.compose.ui.platform.u1_2
import com.jalvatec.kmp.search.common.data.model.ContentType
import com.jalvatec.kmp.search.common.data.model.SearchDTO
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import com.jalvatec.kmp.network.data.model.BaseResponse
import search.ProductMostSearchedDTO
import search2.SearchRequestParam
import com.jalvatec.kmp.search.filter.domain.repository.FilterRepository

class SearchRepositoryImpl(
    private val remoteDataSource: SearchDataSource,
    private val localDataSource: SearchLocalDataSource,
) : FilterRepository {

    /**
     * Each movie in the response body becomes one ProductMostSearchedDTO, and a null body or null
     * movie list gives an empty list instead of an error.
     */
    override suspend fun fetchMostSearched(limit: Int) =
        remoteDataSource.mostSearched(limit).map { response ->
            response.body?.movies.orEmpty().map { movie ->
                ProductMostSearchedDTO(
                    contentID = movie.contentId,
                    title = movie.persianTitle,
                    poster = movie.verticalPoster,
                    type = ContentType.entries.find { it.name == movie.contentType },
                    age = movie.age,
                )
            }
        }

    override suspend fun clearRecentSearches() {
        localDataSource.clearMainRecentSearch()
    }

    override suspend fun getTrendSearch() = remoteDataSource.getTrends()

    override suspend fun search(model: SearchRequestParam): Result<BaseResponse<SearchDTO>> {
        // Builds the query string from the request and drops the trailing separator.
        val builder = StringBuilder()
        builder.append(u1_2.queryParam(model.text, "query"))
        builder.append(u1_2.queryParam(model.type, "type"))
        builder.append(u1_2.queryParam(model.genre, "genre"))
        builder.append(u1_2.queryParam(model.country, "country"))
        // The model's miladi bounds are sent under the gregorianGte and gregorianLte parameter
        // names.
        builder.append(u1_2.queryParam(model.miladiGte, "gregorianGte"))
        builder.append(u1_2.queryParam(model.miladiLte, "gregorianLte"))
        builder.append(u1_2.queryParam(model.ageLimit, "ageLimit"))
        // ageEnd is sent as the upper bound ageLte and ageStart as the lower bound ageGte.
        builder.append(u1_2.queryParam(model.ageEnd, "ageLte"))
        builder.append(u1_2.queryParam(model.ageStart, "ageGte"))
        // order and sortParam always receive null here instead of values from the model.
        builder.append(u1_2.queryParam(null, "order"))
        builder.append(u1_2.queryParam(null, "sortParam"))
        builder.append(u1_2.queryParam(model.size, "size"))
        builder.append(u1_2.queryParam(model.from, "from"))
        // At most one trailing ampersand is removed; without one, the builder's full text is used
        // unchanged.
        val queryStr = if (builder.endsWith("&")) {
            builder.subSequence(0, builder.length - 1).toString()
        } else {
            builder.subSequence(0, builder.length).toString()
        }
        return remoteDataSource.search(queryStr)
    }

    override suspend fun insertMainRecentSearch(
        item: ProductMostSearchedDTO,
        limit: Int
    ) {
        localDataSource.insertMainRecentSearch(item, limit)
    }

    /**
     * Kids history is read apart from the main history, with ageLimit passed straight to the local
     * source.
     */
    override fun getKidsRecentSearches(ageLimit: Int) =
        localDataSource.getKidsResentSearch(ageLimit)

    override suspend fun getConfig() = remoteDataSource.getSearchConfig().map { it.body }

    override fun getRecentSearches() =
        localDataSource.getMainRecentSearch()

    override suspend fun insertKidsRecentSearch(
        item: ProductMostSearchedDTO,
        limit: Int
    ) {
        // Kids inserts go to a separate local store from main inserts, with limit handed over
        // unchanged.
        localDataSource.insertKidsRecentSearch(item, limit)
    }

}
