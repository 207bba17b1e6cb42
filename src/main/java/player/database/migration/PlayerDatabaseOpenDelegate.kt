/*
 * Tells Room how to create, drop, open and check a one-table schema, version 1, holding MelneNia.
 * createAllTables builds the table and stamps room_master_table with the same identity hash given
 * to the superclass. onValidateSchema rebuilds the expected column layout and compares it with
 * what SQLite reports for the table.
 */
package player.database.migration

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import co.cytadex.player.database.PlayerDataBase_Impl

/**
 * The first hash string must equal the one inserted into room_master_table in createAllTables.
 */
class PlayerDatabaseOpenDelegate(val database: PlayerDataBase_Impl) :
    RoomOpenDelegate(1, "120f98fc7a63d2e027ddf2e314ae6398", "d841af61566e8b9c16f1f969d1d3ad53") {

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `MelneNia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alias` TEXT NOT NULL, `duration` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL)"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 is replaced on each run, so repeated creation keeps a single row.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '120f98fc7a63d2e027ddf2e314ae6398')"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only MelneNia is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `MelneNia`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {

        // Hooks the database's invalidation tracker to this connection on every open.
        database.initInvalidationTracker(connection)

    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columns = LinkedHashMap<String, TableInfo.Column>()
        // Arguments are name, type, not-null and primary-key position; only id has position 1, the
        // rest 0.
        columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        columns["alias"] = TableInfo.Column("alias", "TEXT", true, 0, null, 1)
        columns["duration"] = TableInfo.Column("duration", "INTEGER", true, 0, null, 1)
        columns["expireTime"] = TableInfo.Column("expireTime", "INTEGER", true, 0, null, 1)
        // Empty sets mean no foreign keys or indices are expected, so any found fails the check.
        val expected = TableInfo("MelneNia", columns, LinkedHashSet(), LinkedHashSet())
        val found = TableInfo.read(connection, "MelneNia")
        if (expected != found) {
            return ValidationResult(
                false,
                "MelneNia(co.cytadex.player.database.entities.LocalMelneNia).\n Expected:\n" + expected +
                    "\n Found:\n" + found
            )
        }
        return ValidationResult(true, null)
    }
}
