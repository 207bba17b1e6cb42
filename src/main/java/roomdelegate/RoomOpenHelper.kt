/*
 * Supplies Room's open delegate for schema version 1 of the downloads database, passing the same
 * identity hash as both hashes. createAllTables builds the two tables and Room's master table, and
 * onOpen starts the invalidation tracker. onValidateSchema checks, by name only, that each column
 * listed in COLUMNS exists.
 */
package roomdelegate

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import co.cytadex.database.TwDataBase_Impl

/**
 * Creates, opens and checks the older downloads database ("TwDB"): its `Downloads` table (the columns its DAO reads)
 * and its `Product` table (the columns of its insert adapters).
 */
class RoomOpenHelper(private val database: TwDataBase_Impl) : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` TEXT NOT NULL, `request_id` INTEGER NOT NULL, `quality` TEXT NOT NULL, `link` TEXT NOT NULL, `content_token` TEXT NOT NULL, `key` BLOB NOT NULL, `iv` BLOB NOT NULL, `path` TEXT NOT NULL, `age` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` INTEGER NOT NULL, `title` TEXT, `en_title` TEXT, `alias` TEXT, `duration` INTEGER NOT NULL, `age_classification` INTEGER NOT NULL, `imdb_rank` REAL NOT NULL, `is_hd` INTEGER NOT NULL, `is_serial` INTEGER NOT NULL, `has_download` INTEGER NOT NULL, `is_watchable` INTEGER NOT NULL, `has_ekran` TEXT, `poster` TEXT, `background` TEXT, `logo_type` TEXT)")
        // Room's master table holds the identity hash in row 42. Writing it here gives a later
        // open the stored value to compare with IDENTITY_HASH.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Downloads`")
        connection.execSQL("DROP TABLE IF EXISTS `Product`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Invalidation tracking needs the live connection, so it is started on every open.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Before a migration, Room's FTS content sync triggers are dropped from the connection.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Only column names are compared, so type and nullability are not checked and extra columns
     * are allowed. For example, a Downloads table without iv returns false with the message
     * "Downloads: missing [iv]". The first table with gaps ends the loop, so Product is checked
     * only when Downloads is complete.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in listOf("Downloads", "Product")) {
            // every column the DAOs read must be there
            val found = TableInfo.read(connection, table)
            val missing = COLUMNS.getValue(table).filter { it !in found.columns }
            if (missing.isNotEmpty()) return ValidationResult(false, "$table: missing $missing")
        }
        return ValidationResult(true, null)
    }

    private companion object {
        /**
         * This string is passed as both identity hashes and written into the master table.
         * Changing it changes the value an existing database's stored hash is compared against.
         */
        const val IDENTITY_HASH = "twdb-downloads-product-1"
        /**
         * These are the column names validation requires for each table. They mirror the CREATE
         * statements above, so both must be changed together.
         */
        val COLUMNS = mapOf(
            "Downloads" to listOf("id", "nid", "request_id", "quality", "link", "content_token", "key", "iv", "path", "age"),
            "Product" to listOf("id", "nid", "title", "en_title", "alias", "duration", "age_classification", "imdb_rank",
                "is_hd", "is_serial", "has_download", "is_watchable", "has_ekran", "poster", "background", "logo_type"),
        )
    }
}
