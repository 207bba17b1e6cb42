/*
 * Pages a RoomRawQuery through Room's LimitOffsetPagingSource, which adds limit and offset and
 * watches the given tables. convertRows maps each page's rows to entities with the DAO's readRows,
 * read-only and outside a transaction.
 */
package app.melnenia

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.catalog.LocalContinueWatching

class MelneNiaPagingSource(
    sqLiteQuery: RoomRawQuery,
    val dao: MelneNiaDao2,
    db: RoomDatabase,
    tables: Array<out String>
) : LimitOffsetPagingSource<LocalContinueWatching>(sqLiteQuery, db, *tables) {

    override suspend fun convertRows(
        sqLiteQuery: RoomRawQuery,
        itemCount: Int
    ): List<LocalContinueWatching> {
        return performSuspending(dao.database, isReadOnly = true , inTransaction = false , block = { dao.readRows(it, sqLiteQuery) })
    }
}
