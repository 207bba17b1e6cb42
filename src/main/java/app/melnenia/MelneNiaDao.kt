/*
 * Room data-access interface for the continue_watch table. Inserts replace any row with the same
 * key, one-shot suspend reads return a row or null, and Flow-returning queries emit again whenever
 * Room sees the table change.
 */
package app.melnenia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import kotlinx.coroutines.flow.Flow

@Dao
interface MelneNiaDao {
    fun getMetaDao(): MelneNiaPagingSource

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so a second upsert with the
     * same key overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: LocalContinueWatching)

    /**
     * For a Long return type Room gives back the SQLite rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertAndGetId(item: LocalContinueWatching): Long

    @Query("SELECT * FROM continue_watch WHERE id = :id")
    suspend fun getMelneNia(id: String): LocalContinueWatching?


    @Query("SELECT * FROM continue_watch WHERE id = :id")
    suspend fun findById(id: String): LocalContinueWatching?

    @Query("UPDATE continue_watch SET type = :type WHERE id = :id")
    suspend fun updateWatchType(id: String, type: MelneNiaType)

    /**
     * Emits an empty list when no row matches.
     */
    @Query("""SELECT * FROM continue_watch WHERE id = :id""")
    fun observeById(motherContentId: String): Flow<List<LocalContinueWatching>>

    /**
     * Rows come newest first by createdAt. Room expands the types list into one placeholder per
     * element, so an empty list matches no rows.
     */
    @Query("""SELECT * FROM continue_watch WHERE type IN (:types) ORDER BY createdAt DESC LIMIT :limit""")
    fun observeLatest(limit: Int, types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>

    /**
     * OFFSET skips rows in the same newest-first order; for example, limit 20 with offset 40
     * returns rows 41 to 60.
     */
    @Query("""SELECT * FROM continue_watch WHERE type IN (:types) ORDER BY createdAt DESC LIMIT :limit OFFSET :offset""")
    fun observeRange(limit: Int, offset: Int, types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>

    @Query("""SELECT * FROM continue_watch WHERE id IN (:ids)""")
    fun observeByIds(types: List<MelneNiaType>): Flow<List<LocalContinueWatching>>

    @Query("SELECT * FROM ContinueWatching")
    suspend fun getAll(): List<LocalContinueWatching>

    @Query("DELETE FROM ContinueWatching WHERE id = :id")
    suspend fun delete(id: Int)
}
