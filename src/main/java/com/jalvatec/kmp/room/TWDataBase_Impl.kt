/*
 * Concrete Room database that wires up the open delegate, the invalidation tracker, the migrations
 * and the two DAOs. Room calls these overrides while it opens the database. Each DAO getter builds
 * its implementation once, through a lazy field bound to this instance.
 */
package com.jalvatec.kmp.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.melnenia.MelneNiaDao
import app.melnenia.MelneNiaDao2 as ContinueWatchDao_Impl
import app.melnenia.ProductMostSearchedDao
import dao.ProductMostSearchedDao_Impl
import kotlin.reflect.KClass
import app.room.database.DatabaseOpenDelegate
import app.room.database.Migration4To5
import androidx.sqlite.SQLiteConnection

class TWDataBase_Impl : TWDataBase() {
  /**
   * Built on first call to productMostSearchedDao() and reused after that. The same holds for
   * melneNiaDaoLazy.
   */
  private val productMostSearchedDaoLazy: Lazy<ProductMostSearchedDao> = lazy {
      ProductMostSearchedDao_Impl(this)
  }

  private val melneNiaDaoLazy: Lazy<MelneNiaDao> = lazy {
      ContinueWatchDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = DatabaseOpenDelegate(this)
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered, so only writes to the two named tables trigger
   * invalidation.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(
      this,
      _shadowTablesMap,
      _viewTables,
      "ProductMostSearched",
      "ContinueWatching"
    )
  }

  /**
   * An empty set means no AutoMigrationSpec instance has to be supplied when the database is
   * built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _specsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _specsSet
  }

  /**
   * The supplied spec map is not read. Room picks each migration from this list by its from and to
   * versions, so one object is added for each step.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    _autoMigrations.add(Migration1To2())
    _autoMigrations.add(Migration2To3())
    _autoMigrations.add(Migration3To4())
    _autoMigrations.add(Migration4To5())
    _autoMigrations.add(Migration5To6())
    return _autoMigrations
  }

  override fun clearAllTables() {
    super.performClear(true, "ProductMostSearched", "ContinueWatching")
  }

  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  override fun productMostSearchedDao(): ProductMostSearchedDao = productMostSearchedDaoLazy.value

  override fun melneNiaDao(): MelneNiaDao = melneNiaDaoLazy.value

  /**
   * Each DAO is listed with an empty list, so neither one needs a type converter.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(MelneNiaDao::class, emptyList())
    _typeConvertersMap.put(ProductMostSearchedDao::class, emptyList())
    return _typeConvertersMap
  }
}
