/*
 * Pages through one program's episode search results for a fixed query. The paging key is an item
 * offset, not a page number. Each load requests pageSize items starting at that offset and returns
 * the DTOs unchanged. Keys are derived from the server's totalCount. A failed Result or a thrown
 * exception becomes LoadResult.Error.
 */
package com.jalvatec.kmp.program.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.jalvatec.kmp.program.data.source.ProgramRemoteDataSource
import com.jalvatec.kmp.program.data.model.ProgramEpisodesDTO as ProgramEpisode

/**
 * Paging source for searching episodes within a specific program.
 */
internal class SearchProgramEpisodesPagingSource(
    private val programId: String,
    private val query: String,
    private val dataSource: ProgramRemoteDataSource,
    private val pageSize: Int
) : PagingSource<Int, ProgramEpisode>() {

    /**
     * With no refresh key, a refresh loads with a null key, which load treats as offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProgramEpisode>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProgramEpisode> {
        val currentPage = params.key ?: 0
        return try {
            val result = dataSource.searchEpisodes(
                from = currentPage,
                size = pageSize,
                programId = programId,
                query = query
            )
            // The return inside the lambda exits load itself, so no page is built on failure.
            val response = result.getOrElse { return LoadResult.Error(it) }
            val dtoList = response.body?.episodes ?: emptyList()
            // This is the offset after this page, for example key 20 plus 10 items gives 30.
            val loadedItemsCount = currentPage + dtoList.size
            val nextKey =
                if (dtoList.isEmpty() || loadedItemsCount >= (response.body?.totalCount ?: 0)) null else loadedItemsCount
            val prevKey =
                if (currentPage == 0) null else (currentPage - pageSize).coerceAtLeast(0)

            LoadResult.Page(
                data = dtoList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
