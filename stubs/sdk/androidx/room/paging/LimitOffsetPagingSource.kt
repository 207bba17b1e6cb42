// Stand-in for androidx.room:room-paging 2.7.0 (not served): the LimitOffsetPagingSource the app's
// continue-watching DAO pages with. Own code from its callers: counts the query's rows, reads one
// page with LIMIT/OFFSET and invalidates itself when one of the tables changes.
package androidx.room.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomRawQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val offset = params.key ?: 0
        val itemCount = performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use {
                sourceQuery.getBindingFunction()(it)
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }
        val argCount = sourceQuery.sql.count { it == '?' }
        val page = RoomRawQuery("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?") {
            sourceQuery.getBindingFunction()(it)
            it.bindLong(argCount + 1, params.loadSize.toLong())
            it.bindLong(argCount + 2, offset.toLong())
        }
        val data = convertRows(page, itemCount)
        val nextOffset = offset + data.size
        // Unlike Room's own source, which also supports jumping, this page sets no itemsBefore or
        // itemsAfter, so the pager shows no placeholders around it.
        return LoadResult.Page(
            data = data,
            prevKey = if (offset > 0) maxOf(0, offset - params.loadSize) else null,
            nextKey = if (data.isEmpty() || nextOffset >= itemCount) null else nextOffset,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value>
}
