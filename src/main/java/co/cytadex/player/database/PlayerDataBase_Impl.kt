package co.cytadex.player.database

import androidx.room.h
import androidx.room.q_2
import dao.PlayerDao
import dao.PlayerDao_Impl
import player.database.migration.PlayerDatabaseOpenDelegate
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import r6.a_2

@Suppress("ClassName", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class PlayerDataBase_Impl : PlayerDataBase() {
    /**
     * The DAO is built once, on first access, and bound to this database.
     */
    private val `playerDaoLazy`: Lazy<PlayerDao> = lazy {
        PlayerDao_Impl(this)
    }

    /**
     * Returns an empty Migration list whatever specs are passed.
     */
    public override fun a(autoMigrationSpecs: LinkedHashMap<KClass<out a_2>, a_2>): List<Migration> = ArrayList<Migration>()

    public override fun b(): h {
        val _schema: LinkedHashMap<String, String> = LinkedHashMap()
        val _foreignKeys: LinkedHashMap<String, Set<String>> = LinkedHashMap()
        // Both maps stay empty before being handed over together with "MelneNia".
        return h(this, _schema, _foreignKeys, "MelneNia")
    }

    public override fun c(): q_2 {
        return PlayerDatabaseOpenDelegate(this)
    }

    /**
     * No entries are returned.
     */
    public override fun f(): Set<KClass<out a_2>> = LinkedHashSet<KClass<out a_2>>()

    public override fun g(): LinkedHashMap<KClass<out Any?>, List<KClass<out Any?>>> {
        val _typeConvertersMap: LinkedHashMap<KClass<out Any?>, List<KClass<out Any?>>> = LinkedHashMap<KClass<out Any?>, List<KClass<out Any?>>>()
        // PlayerDao is registered with no type converters.
        _typeConvertersMap.put(PlayerDao::class, emptyList<KClass<out Any?>>())
        return _typeConvertersMap
    }

    public override fun playerDao(): PlayerDao = playerDaoLazy.value
}
