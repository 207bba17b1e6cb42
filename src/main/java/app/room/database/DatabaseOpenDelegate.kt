/*
 * Supplies Room's open delegate for schema version 6, which holds the ProductMostSearched and
 * ContinueWatching tables. On a fresh file, createAllTables builds both tables and their indices
 * and stores the identity hash in room_master_table. dropAllTables removes only the two entity
 * tables. Each open hands the connection to the database's invalidation tracker, and onPreMigrate
 * clears FTS sync triggers before migrations. onValidateSchema rebuilds the expected layout of
 * each table and compares it with what SQLite reports, stopping at the first mismatch.
 */
package app.room.database

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import com.jalvatec.kmp.room.TWDataBase_Impl
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The first hash passed here is the same string that createAllTables writes into
 * room_master_table, so the two must change together.
 */
class DatabaseOpenDelegate(
    val database: TWDataBase_Impl,
) : RoomOpenDelegate(6, "c1281d3f6beeeaf2ac6523787adcf53a", "3db85df8da8e432cfe903ee058f98c14") {
    override fun createAllTables(connection: SQLiteConnection) {
        // content_id is nullable, so under the unique index below SQLite accepts many rows with
        // NULL content_id, but two rows sharing one non-null value conflict.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProductMostSearched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT, `nid` INTEGER, `title` TEXT, `poster` TEXT, `type` TEXT, `category` TEXT, `country` TEXT, `dooble` TEXT, `genre` TEXT, `age` INTEGER, `is_kids` INTEGER)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProductMostSearched_content_id` ON `ProductMostSearched` (`content_id`)")
        // Besides id, only contentId and expireTime are NOT NULL, and onValidateSchema sets
        // notNull true on exactly these three columns, so changing one side alone fails
        // validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContinueWatching` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motherContentId` TEXT, `contentId` TEXT NOT NULL, `title` TEXT, `duration` INTEGER, `position` INTEGER, `lastTitrationStart` INTEGER, `expireTime` INTEGER NOT NULL, `currentSeason` INTEGER, `currentEpisode` INTEGER, `nextSeason` INTEGER, `nextEpisode` INTEGER, `nextEpisodePoster` TEXT, `nextEpisodeContentId` TEXT, `currentReadableDuration` TEXT, `nextEpisodeReadableDuration` TEXT, `poster` TEXT, `type` TEXT, `age` INTEGER, `createdAt` INTEGER)")
        // Column order matters: this index serves lookups on motherContentId, optionally narrowed
        // or sorted by createdAt, but not a filter on createdAt alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContinueWatching_motherContentId_createdAt` ON `ContinueWatching` (`motherContentId`, `createdAt`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContinueWatching_contentId` ON `ContinueWatching` (`contentId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This runs after the entity tables exist, and INSERT OR REPLACE lets createAllTables run
        // again over a master table that survived dropAllTables.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1281d3f6beeeaf2ac6523787adcf53a')")
    }

    /**
     * room_master_table is left in place, so recreating the schema means calling createAllTables
     * afterwards.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `ProductMostSearched`")
        connection.execSQL("DROP TABLE IF EXISTS `ContinueWatching`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker records which tables change so that observing queries can
        // react.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // This drops any Room FTS content-sync triggers in the file before migration steps run.
        dropFtsSyncTriggers(connection)
    }

    // Compares the expected table layouts with the ones found in the database
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Column arguments are name, SQL type, notNull, primary-key position and default value; id
        // is position 1 and every other column is 0.
        val columnsProductMostSearched = mutableMapOf<String, TableInfo.Column>()
        columnsProductMostSearched.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsProductMostSearched.put("content_id", TableInfo.Column("content_id", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("nid", TableInfo.Column("nid", "INTEGER", false, 0, null, 1))
        columnsProductMostSearched.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("poster", TableInfo.Column("poster", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("country", TableInfo.Column("country", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("dooble", TableInfo.Column("dooble", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, 1))
        columnsProductMostSearched.put("age", TableInfo.Column("age", "INTEGER", false, 0, null, 1))
        columnsProductMostSearched.put("is_kids", TableInfo.Column("is_kids", "INTEGER", false, 0, null, 1))
        // Index arguments are name, unique flag, columns and per-column sort orders, which must
        // line up one to one.
        val indicesProductMostSearched = mutableSetOf<TableInfo.Index>()
        indicesProductMostSearched.add(TableInfo.Index("index_ProductMostSearched_content_id", true, listOf("content_id"), listOf("ASC")))
        // The empty set means no foreign keys are expected, so any foreign key found in the file
        // breaks equality.
        val infoProductMostSearched = TableInfo("ProductMostSearched", columnsProductMostSearched, mutableSetOf(), indicesProductMostSearched)
        // This reads the live table from SQLite; a missing table comes back with no columns and
        // cannot match.
        val existingProductMostSearched = TableInfo.read(connection, "ProductMostSearched")
        // The first failing table ends the check, so a bad ProductMostSearched hides any
        // ContinueWatching problem, and the message prints both layouts side by side.
        if (!infoProductMostSearched.equals(existingProductMostSearched)) {
            return ValidationResult(false, "ProductMostSearched(com.jalvatec.kmp.room.entities.ProductMostSearched).\n Expected:\n" + infoProductMostSearched + "\n Found:\n" + existingProductMostSearched)
        }
        val columnsContinueWatching = mutableMapOf<String, TableInfo.Column>()
        columnsContinueWatching.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsContinueWatching.put("motherContentId", TableInfo.Column("motherContentId", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("contentId", TableInfo.Column("contentId", "TEXT", true, 0, null, 1))
        columnsContinueWatching.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("lastTitrationStart", TableInfo.Column("lastTitrationStart", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("expireTime", TableInfo.Column("expireTime", "INTEGER", true, 0, null, 1))
        columnsContinueWatching.put("currentSeason", TableInfo.Column("currentSeason", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("currentEpisode", TableInfo.Column("currentEpisode", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("nextSeason", TableInfo.Column("nextSeason", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("nextEpisode", TableInfo.Column("nextEpisode", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("nextEpisodePoster", TableInfo.Column("nextEpisodePoster", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("nextEpisodeContentId", TableInfo.Column("nextEpisodeContentId", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("currentReadableDuration", TableInfo.Column("currentReadableDuration", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("nextEpisodeReadableDuration", TableInfo.Column("nextEpisodeReadableDuration", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("poster", TableInfo.Column("poster", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        columnsContinueWatching.put("age", TableInfo.Column("age", "INTEGER", false, 0, null, 1))
        columnsContinueWatching.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1))
        val indicesContinueWatching = mutableSetOf<TableInfo.Index>()
        // Both indices must match in uniqueness, columns and ASC order; a DESC order or an absent
        // index fails just like a column difference.
        indicesContinueWatching.add(TableInfo.Index("index_ContinueWatching_motherContentId_createdAt", false, listOf("motherContentId", "createdAt"), listOf("ASC", "ASC")))
        indicesContinueWatching.add(TableInfo.Index("index_ContinueWatching_contentId", true, listOf("contentId"), listOf("ASC")))
        val infoContinueWatching = TableInfo("ContinueWatching", columnsContinueWatching, mutableSetOf(), indicesContinueWatching)
        val existingContinueWatching = TableInfo.read(connection, "ContinueWatching")
        if (!infoContinueWatching.equals(existingContinueWatching)) {
            return ValidationResult(false, "ContinueWatching(com.jalvatec.kmp.room.entities.LocalContinueWatching).\n Expected:\n" + infoContinueWatching + "\n Found:\n" + existingContinueWatching)
        }
        // This is reached only when both tables match, and the null message marks success.
        return ValidationResult(true, null)
    }
}
