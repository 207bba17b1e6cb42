/*
 * Follows the same paging flow as the page-numbered base, but keys are 0-based page indexes that
 * become item offsets before fetchPage runs; a failed Result and a thrown exception both end as
 * LoadResult.Error.
 */
package com.jalvatec.kmp

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

abstract class BasePagingSourceOffset<T : Any, R : Any>(val pageSize: Int) : PagingSource<Int, R>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, R> {
        return try {
            val page = params.key ?: 0
            // The offset is the key times pageSize, so pageSize 20 at key 3 fetches from offset
            // 60; a key of zero or below fetches from offset 0.
            val offset = if (page > 0) pageSize * page else 0
            val response = fetchPage(offset, pageSize).getOrElse { error ->
                return LoadResult.Error(Exception(error.message))
            }
            val count = countItems(response)
            val items = extractItems(response)
            LoadResult.Page(
                data = items, prevKey = if (page <= 0) null else page - 1,
                nextKey = if (count >= pageSize) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, R>): Int? = null

    abstract suspend fun fetchPage(offset: Int, pageSize: Int): Result<T>
    abstract fun countItems(response: T): Int
    abstract fun extractItems(response: T): List<R>
}
