/*
 * Adapts a 1-based, page-numbered fetch to Paging: load makes one fetchPage call, then the
 * subclass counts and extracts the items in the response to build the page and its neighbour keys.
 */
package com.jalvatec.kmp

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

abstract class BasePagingSource<T : Any, R : Any>(val pageSize: Int) : PagingSource<Int, R>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, R> {
        return try {
            val page = params.key ?: 1
            val response = fetchPage(page, pageSize).getOrElse { error ->
                return LoadResult.Error(Exception(error.message))
            }
            val count = countItems(response)
            val items = extractItems(response)
            // A count below pageSize ends paging; for example, pageSize 20 at page 3 with 20
            // counted items gives prevKey 2 and nextKey 4.
            LoadResult.Page(
                data = items, prevKey = if (page <= 1) null else page - 1,
                nextKey = if (count >= pageSize) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, R>): Int? = null

    abstract suspend fun fetchPage(page: Int, pageSize: Int): Result<T>
    abstract fun countItems(response: T): Int
    abstract fun extractItems(response: T): List<R>
}
