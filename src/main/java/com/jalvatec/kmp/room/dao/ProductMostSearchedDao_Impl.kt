/*
 * Keeps ProductMostSearchedEntity rows in the ProductMostSearched table. insertOrReplace writes
 * one entity through a REPLACE insert adapter, getAllProduct reads every row back with the highest
 * id first, and deleteOldestProduct deletes up to 100 rows that follow the eleven highest ids.
 * Writes run on a transactional connection from performSuspending and the read runs on a read-only
 * one. Each nullable column is bound with bindNull when its field is null and read back behind an
 * isNull check, so null round-trips as null; id alone is bound and read with no null handling.
 */
package com.jalvatec.kmp.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.jalvatec.kmp.room.TWDataBase_Impl
import entity.ProductMostSearchedEntity

/**
 * Receives the concrete database class but keeps only its RoomDatabase view, which
 * performSuspending needs.
 */
public class ProductMostSearchedDao_Impl(
  __db: TWDataBase_Impl,
) : ProductMostSearchedDao {
  private val __db: RoomDatabase

  /**
   * The only adapter kept in a field; insertOrReplace is its sole user.
   */
  private val __insertAdapterOfProductMostSearchedEntity: EntityInsertAdapter<ProductMostSearchedEntity>
  init {
    this.__db = __db
    // Adapter built but never kept or used
    object : EntityInsertAdapter<ProductMostSearchedEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ProductMostSearched` (`id`,`content_id`,`nid`,`title`,`horizontal_poster`,`type`,`category`,`country`,`dooble`,`genre`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductMostSearchedEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpContentId: String? = entity.content_id
        if (_tmpContentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpContentId)
        }
        val _tmpNid: Int? = entity.nid
        if (_tmpNid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNid.toLong())
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpHorizontal_poster: String? = entity.horizontal_poster
        if (_tmpHorizontal_poster == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHorizontal_poster)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpType)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategory)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        val _tmpDooble: String? = entity.dooble
        if (_tmpDooble == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDooble)
        }
        val _tmpGenre: String? = entity.genre
        if (_tmpGenre == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpGenre)
        }
      }
    }
    // Uses INSERT OR REPLACE, so an entity whose row conflicts on a unique constraint deletes the
    // old row and writes the new one instead of failing.
    this.__insertAdapterOfProductMostSearchedEntity = object :
        EntityInsertAdapter<ProductMostSearchedEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ProductMostSearched` (`id`,`content_id`,`nid`,`title`,`horizontal_poster`,`type`,`category`,`country`,`dooble`,`genre`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductMostSearchedEntity) {
        // The ten parameters follow the column list in order, starting at index 1; id is widened
        // from Int to Long for bindLong.
        statement.bindLong(1, entity.id.toLong())
        // Each nullable field is copied to a local before the check so the value tested for null
        // is the same one bound; null goes in as SQL NULL in its own slot.
        val _tmpContentId: String? = entity.content_id
        if (_tmpContentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpContentId)
        }
        // nid is an Int? stored as an integer, so a present value is widened to Long before
        // binding.
        val _tmpNid: Int? = entity.nid
        if (_tmpNid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNid.toLong())
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpHorizontal_poster: String? = entity.horizontal_poster
        if (_tmpHorizontal_poster == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHorizontal_poster)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpType)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategory)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        val _tmpDooble: String? = entity.dooble
        if (_tmpDooble == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDooble)
        }
        // genre is the last of the ten parameters; a new column needs a slot here, in the query's
        // column list and in the read-back mapping.
        val _tmpGenre: String? = entity.genre
        if (_tmpGenre == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpGenre)
        }
      }
    }
    // Delete and update adapters, built but never kept or used
    object : EntityDeleteOrUpdateAdapter<ProductMostSearchedEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `ProductMostSearched` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductMostSearchedEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    object : EntityDeleteOrUpdateAdapter<ProductMostSearchedEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `ProductMostSearched` SET `id` = ?,`content_id` = ?,`nid` = ?,`title` = ?,`horizontal_poster` = ?,`type` = ?,`category` = ?,`country` = ?,`dooble` = ?,`genre` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductMostSearchedEntity) {
        statement.bindLong(1, entity.id.toLong())
        val _tmpContentId: String? = entity.content_id
        if (_tmpContentId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpContentId)
        }
        val _tmpNid: Int? = entity.nid
        if (_tmpNid == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNid.toLong())
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpHorizontal_poster: String? = entity.horizontal_poster
        if (_tmpHorizontal_poster == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHorizontal_poster)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpType)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCategory)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        val _tmpDooble: String? = entity.dooble
        if (_tmpDooble == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpDooble)
        }
        val _tmpGenre: String? = entity.genre
        if (_tmpGenre == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpGenre)
        }
        statement.bindLong(11, entity.id.toLong())
      }
    }
  }

  /**
   * Runs on a write connection inside a transaction and returns what insertAndReturnId reports for
   * the inserted row.
   */
  public override suspend fun insertOrReplace(entity: ProductMostSearchedEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProductMostSearchedEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * The element type is nullable, but each loop pass adds a newly built entity, so no null element
   * is produced; an empty table returns an empty list.
   */
  public override suspend fun getAllProduct(): List<ProductMostSearchedEntity?> {
    // ORDER BY id DESC puts the highest id first, e.g. ids 3, 7, 5 come back as 7, 5, 3.
    val _sql: String = "SELECT * FROM ProductMostSearched ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved once, before the loop, by column name; getColumnIndexOrThrow throws
        // if the result lacks a column, so a table without one of these ten fails here instead of
        // mid-read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfHorizontalPoster: Int = getColumnIndexOrThrow(_stmt, "horizontal_poster")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfDooble: Int = getColumnIndexOrThrow(_stmt, "dooble")
        val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _result: MutableList<ProductMostSearchedEntity?> = mutableListOf()
        // Each step() advances to the next row and returns false after the last, ending the loop.
        while (_stmt.step()) {
          val _item: ProductMostSearchedEntity?
          val _tmpId: Int
          // id is read without an isNull check and narrowed from Long to Int.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpContent_id: String?
          if (_stmt.isNull(_columnIndexOfContentId)) {
            _tmpContent_id = null
          } else {
            _tmpContent_id = _stmt.getText(_columnIndexOfContentId)
          }
          val _tmpNid: Int?
          if (_stmt.isNull(_columnIndexOfNid)) {
            _tmpNid = null
          } else {
            // This reverses the bind step: the stored Long is narrowed back to Int.
            _tmpNid = _stmt.getLong(_columnIndexOfNid).toInt()
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpHorizontal_poster: String?
          if (_stmt.isNull(_columnIndexOfHorizontalPoster)) {
            _tmpHorizontal_poster = null
          } else {
            _tmpHorizontal_poster = _stmt.getText(_columnIndexOfHorizontalPoster)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpCategory: String?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpDooble: String?
          if (_stmt.isNull(_columnIndexOfDooble)) {
            _tmpDooble = null
          } else {
            _tmpDooble = _stmt.getText(_columnIndexOfDooble)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
          }
          // Arguments are positional and must stay in the order of the entity's constructor
          // parameters.
          _item = ProductMostSearchedEntity(_tmpId,_tmpContent_id,_tmpNid,_tmpTitle,_tmpHorizontal_poster,_tmpType,_tmpCategory,_tmpCountry,_tmpDooble,_tmpGenre)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even if a read throws mid-loop.
        _stmt.close()
      }
    }
  }

  /**
   * Returns nothing; the number of rows removed is not reported.
   */
  public override suspend fun deleteOldestProduct() {
    // The subquery lists ids highest first, skips the first 11 and takes the next 100, and only
    // those are deleted. With ids 1 to 150 present, ids 150 to 140 stay, 139 to 40 are deleted and
    // 39 to 1 stay, so a table larger than 111 rows is not cut to 11 in one call.
    val _sql: String = "DELETE FROM ProductMostSearched WHERE id IN (SELECT id FROM ProductMostSearched ORDER BY id DESC LIMIT 100 OFFSET 11)"
    // Runs as a write inside a transaction, so the delete applies as a whole or not at all.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step() executes it completely.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
