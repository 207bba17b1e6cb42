/*
 * Implements SearchDataSource with four Ktor GETs whose JSON bodies decode into BaseResponse
 * wrappers; all four pass through request, so both network and decode errors become failed
 * Results.
 */
package com.jalvatec.kmp.search.common.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.search.common.data.model.SearchDTO
import com.jalvatec.kmp.search.common.data.model.mostsearch.MostSearchDTO
import com.jalvatec.kmp.search.common.data.model.trend.TrendDTO
import com.jalvatec.kmp.search.filter.data.model.SearchConfigDTO
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Search service on the gateway host. The search query string comes ready-built from
 * SearchRepositoryImpl; paths are relative to the client's base URL.
 */
class SearchRemoteDataSource(
    private val httpClient: HttpClient,
) : SearchDataSource {

    override suspend fun getTrends(): Result<BaseResponse<TrendDTO>> = request {
        httpClient.get("/search/api/v1/trends").body()
    }

    override suspend fun search(query: String): Result<BaseResponse<SearchDTO>> = request {
        // The query is appended verbatim after '?', so it must already be in query-string form,
        // for example a=1&b=2.
        httpClient.get("/search/api/v1/search?$query").body()
    }

    override suspend fun getSearchConfig(): Result<BaseResponse<SearchConfigDTO>> = request {
        httpClient.get("/search/api/v1/config").body()
    }

    override suspend fun mostSearched(limit: Int): Result<BaseResponse<MostSearchDTO>> = request {
        // The limit goes out as the size parameter: mostSearched(10) requests
        // most-searched?size=10.
        httpClient.get("/search/api/v1/most-searched") { parameter("size", limit) }.body()
    }

    // Failures come back as a failed Result; cancellation still propagates.
    private inline fun <T> request(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            // This catch must precede the Exception catch, since CancellationException is an
            // Exception subclass and would otherwise be swallowed.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
