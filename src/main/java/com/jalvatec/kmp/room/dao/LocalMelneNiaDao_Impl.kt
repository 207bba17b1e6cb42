/*
 * Persists and looks up ContinueWatchEntity rows in the MelneNia table. The constructor builds
 * three statement adapters once. insert, delete and update each hand one of them a connection
 * borrowed through performSuspending inside a write transaction. getLocalMelneNiaByContentId
 * prepares its own SELECT on a read-only connection, maps at most one row back into an entity and
 * closes the statement itself.
 */
package com.jalvatec.kmp.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalvatec.kmp.room.TWDataBase_Impl
import entity.ContinueWatchEntity

public class LocalMelneNiaDao_Impl(
  __db: TWDataBase_Impl,
) : MelneNiaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfMelneNiaEntity: EntityInsertAdapter<ContinueWatchEntity>

  private val __deleteAdapterOfMelneNiaEntity: EntityDeleteOrUpdateAdapter<ContinueWatchEntity>

  private val __updateAdapterOfMelneNiaEntity: EntityDeleteOrUpdateAdapter<ContinueWatchEntity>
  init {
    this.__db = __db
    // OR REPLACE means a row clashing on a unique constraint is removed and the new one written,
    // so insert also overwrites.
    this.__insertAdapterOfMelneNiaEntity = object : EntityInsertAdapter<ContinueWatchEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `MelneNia` (`id`,`contentId`,`duration`,`expireTime`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContinueWatchEntity) {
        // Parameters are 1-based and follow the query's column list; the Int id is widened to
        // Long.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.contentId)
        statement.bindLong(3, entity.duration)
        statement.bindLong(4, entity.expireTime)
      }
    }
    this.__deleteAdapterOfMelneNiaEntity = object :
        EntityDeleteOrUpdateAdapter<ContinueWatchEntity>() {
      // Only id is bound, so deletion matches by id alone and ignores the entity's other fields.
      protected override fun createQuery(): String = "DELETE FROM `MelneNia` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContinueWatchEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfMelneNiaEntity = object :
        EntityDeleteOrUpdateAdapter<ContinueWatchEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MelneNia` SET `id` = ?,`contentId` = ?,`duration` = ?,`expireTime` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ContinueWatchEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.contentId)
        statement.bindLong(3, entity.duration)
        statement.bindLong(4, entity.expireTime)
        // The id is bound a second time as parameter 5 for the WHERE clause, so the row is located
        // by the entity's own id.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(localMelneNia: ContinueWatchEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMelneNiaEntity.insertAndReturnId(_connection, localMelneNia)
    _result
  }

  /**
   * The changed-row count from handle is dropped, so callers cannot tell whether a row existed.
   */
  public override suspend fun delete(localMelneNia: ContinueWatchEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMelneNiaEntity.handle(_connection, localMelneNia)
  }

  /**
   * Returns the changed-row count; 0 means no row has the entity's id.
   */
  public override suspend fun update(localMelneNia: ContinueWatchEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfMelneNiaEntity.handle(_connection, localMelneNia)
    _result
  }

  public override suspend fun getLocalMelneNiaByContentId(contentId: String): ContinueWatchEntity? {
    val _sql: String = "SELECT * FROM MelneNia WHERE contentId = ? LIMIT 1"
    // The first flag true requests a read-only connection and the third false skips the
    // transaction, unlike the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contentId)
        // Positions are looked up by name because SELECT * fixes no column order; a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfExpireTime: Int = getColumnIndexOrThrow(_stmt, "expireTime")
        val _result: ContinueWatchEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpExpireTime: Long
          _tmpExpireTime = _stmt.getLong(_columnIndexOfExpireTime)
          _result = ContinueWatchEntity(_tmpId,_tmpContentId,_tmpDuration,_tmpExpireTime)
        } else {
          // No row with that contentId gives null, not an exception; with several matches, LIMIT 1
          // returns just the first the query yields.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
