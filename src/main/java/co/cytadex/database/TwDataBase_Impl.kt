/*
 * Concrete Room database behind TwDataBase that connects its two DAO accessors to the tables Room
 * tracks and clears. Each DAO object is built lazily on first request and then reused, so repeated
 * calls return the same instance. The Downloads and Product table names appear in both the
 * invalidation tracker and clearAllTables, so adding a table means updating both lists. It
 * registers no type converters, auto-migration specs or auto-migrations.
 */
package co.cytadex.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import download2.DownloadDao
import co.cytadex.database.dao.DownloadDao_Impl
import download2.ProductDao
import download2.ProductDao_Impl
import roomdelegate.RoomOpenHelper
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TwDataBase_Impl : TwDataBase() {
  private val downloadDaoLazy: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  private val productDaoLazy: Lazy<ProductDao> = lazy {
    ProductDao_Impl(this)
  }


  /**
   * Opening and schema handling are delegated to RoomOpenHelper, which receives this database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = RoomOpenHelper(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Downloads", "Product")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO is registered with an empty converter list.
    __typeConvertersMap.put(DownloadDao::class, emptyList())
    __typeConvertersMap.put(ProductDao::class, emptyList())
    return __typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun clearAllTables() {
    super.performClear(true, "Downloads", "Product")
  }

  /**
   * Exposes the base class's tracker setup for a given connection to this module.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  public override fun downloadDao(): DownloadDao = downloadDaoLazy.value

  public override fun productDao(): ProductDao = productDaoLazy.value
}
