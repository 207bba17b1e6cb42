/*
 * Maps ProductMostSearched entities to and from their table. Insert upserts through a prepared
 * adapter that binds fields in column order. getAll steps a query and rebuilds each row by column
 * name. deleteAll clears the table, and getByAge and both trims hand their work to action objects.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.catalog.ProductMostSearched
import app.melnenia.ProductMostSearchedDao
import app.melnenia.SelectMostSearchedByAgeAction
import app.melnenia.TrimKidsMostSearchedAction
import app.melnenia.TrimNonKidsMostSearchedAction

/**
 * Room's implementation of ProductMostSearchedDao on the version-6 `ProductMostSearched` table:
 * writes run in transactions, reads on read-only connections.
 */
class ProductMostSearchedDao_Impl(private val __db: RoomDatabase) : ProductMostSearchedDao {
  /**
   * The adapter's query uses REPLACE, so a row that clashes on a unique key overwrites the stored
   * one instead of failing.
   */
  private val __insertAdapterOfProductMostSearched = object : EntityInsertAdapter<ProductMostSearched>() {
    // nullif gives a new row (id 0) its own generated id.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ProductMostSearched` (`id`,`content_id`,`nid`,`title`,`poster`,`type`,`category`,`country`,`dooble`,`genre`,`age`,`is_kids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ProductMostSearched) {
      statement.bindLong(1, entity.id.toLong())
      // The eleven values follow the column list from content_id to is_kids, so index 0 binds
      // parameter 2. isKids becomes 1, 0 or null.
      listOf(entity.contentID, entity.nid, entity.title, entity.poster, entity.type, entity.category,
          entity.country, entity.dooble, entity.genre, entity.age, entity.isKids?.let { if (it) 1 else 0 })
          .forEachIndexed { index, value ->
            when (value) {
              // Nulls bind as SQL NULL, Int values as integers, and anything else as its toString
              // text.
              null -> statement.bindNull(index + 2)
              is Int -> statement.bindLong(index + 2, value.toLong())
              else -> statement.bindText(index + 2, value.toString())
            }
          }
    }
  }

  override suspend fun insert(item: ProductMostSearched) {
    performSuspending(__db, false, true) { __insertAdapterOfProductMostSearched.insert(it, item) }
  }

  /**
   * The action does the age filtering and returns an untyped result, which is cast to a list here.
   */
  override fun getByAge(age: Int): List<ProductMostSearched> =
      performBlocking<Any>(__db, true, false, SelectMostSearchedByAgeAction(age)) as List<ProductMostSearched>

  /**
   * Only rows with is_kids = 0 come back, highest id first. Rows whose is_kids is NULL are left
   * out, because NULL = 0 is not true in SQL.
   */
  override fun getAll(): List<ProductMostSearched> = performBlocking(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM ProductMostSearched WHERE is_kids = 0 ORDER BY id DESC")
    try {
      val _result = ArrayList<ProductMostSearched>()
      // The helpers look up each column's index by name on every call and return null for SQL
      // NULL. int narrows the stored long with toInt.
      fun text(name: String) = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
      fun int(name: String) = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it).toInt() }
      while (_stmt.step()) {
        // id is asserted non-null. is_kids maps 0 to false, any other number (such as 2) to true,
        // and NULL to null.
        _result.add(ProductMostSearched(int("id")!!, text("content_id"), int("nid"), text("title"), text("poster"),
            text("type"), text("category"), text("country"), text("dooble"), text("genre"), int("age"),
            int("is_kids")?.let { it != 0 }))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("DELETE FROM ProductMostSearched")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both trims pass their offset to an action object that runs on a writable connection inside a
   * transaction.
   */
  override suspend fun trimKidsOverflow(offset: Int) {
    performSuspending<Any>(__db, false, true, TrimKidsMostSearchedAction(offset))
  }

  override suspend fun trimNonKidsOverflow(offset: Int) {
    performSuspending<Any>(__db, false, true, TrimNonKidsMostSearchedAction(offset))
  }
}
