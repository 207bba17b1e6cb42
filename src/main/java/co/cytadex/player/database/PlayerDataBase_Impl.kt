/*
 * A concrete Room database that wires together the player DAO, invalidation tracking and the open
 * delegate. The DAO is built on the first playerDao call and then reused, and the work done when
 * the database opens goes through PlayerDatabaseOpenDelegate. No auto-migrations or auto-migration
 * specs are declared. clearAllTables clears the same single table name that the invalidation
 * tracker is given.
 */
package co.cytadex.player.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import dao.PlayerDao
import dao.PlayerDao_Impl
import player.database.migration.PlayerDatabaseOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("ClassName", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class PlayerDataBase_Impl : PlayerDataBase() {
    /**
     * lazy keeps one PlayerDao_Impl per database instance, built with this database on first
     * access.
     */
    private val `playerDaoLazy`: Lazy<PlayerDao> = lazy {
        PlayerDao_Impl(this)
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

    public override fun createInvalidationTracker(): InvalidationTracker {
        val _schema: LinkedHashMap<String, String> = LinkedHashMap()
        val _foreignKeys: LinkedHashMap<String, Set<String>> = LinkedHashMap()
        // Both maps stay empty before being handed over together with "MelneNia".
        return InvalidationTracker(this, _schema, _foreignKeys, "MelneNia")
    }

    public override fun createOpenDelegate(): RoomOpenDelegate {
        return PlayerDatabaseOpenDelegate(this)
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // PlayerDao is registered with an empty converter list, so it requires no type converters.
        _typeConvertersMap.put(PlayerDao::class, emptyList<KClass<*>>())
        return _typeConvertersMap
    }

    public override fun playerDao(): PlayerDao = playerDaoLazy.value

    public override fun clearAllTables() {
        // Passing false tells performClear that there are no foreign keys to handle while it
        // clears the table.
        super.performClear(false, "MelneNia")
    }

    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
