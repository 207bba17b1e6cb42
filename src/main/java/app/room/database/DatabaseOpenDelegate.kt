package app.room.database

import androidx.compose.ui.platform.u1_2
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.a_2
import com.jalvatec.kmp.room.TWDataBase_Impl
import db.sqlite.SqliteConnection
import sql.DisplayFormatter

/**
 * The first hash string is also written to room_master_table in a(). Changing one without the
 * other breaks the match.
 */
class DatabaseOpenDelegate(
    val database: TWDataBase_Impl,
) : RoomOpenDelegate(6, "c1281d3f6beeeaf2ac6523787adcf53a", "3d483754218f959b1f578bb7c3e6dde2") {
    override fun a(connection: SqliteConnection) {
        // The content_id unique index still allows several rows whose content_id is NULL, because
        // SQLite treats NULLs as distinct.
        DisplayFormatter.execSql(connection, "CREATE TABLE IF NOT EXISTS `ProductMostSearched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT, `nid` INTEGER, `title` TEXT, `poster` TEXT, `type` TEXT, `category` TEXT, `country` TEXT, `dooble` TEXT, `genre` TEXT, `age` INTEGER, `is_kids` INTEGER)")
        DisplayFormatter.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ProductMostSearched_content_id` ON `ProductMostSearched` (`content_id`)")
        // contentId is NOT NULL and unique, so each content has at most one ContinueWatching row.
        DisplayFormatter.execSql(connection, "CREATE TABLE IF NOT EXISTS `ContinueWatching` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motherContentId` TEXT, `contentId` TEXT NOT NULL, `title` TEXT, `duration` INTEGER, `position` INTEGER, `lastTitrationStart` INTEGER, `expireTime` INTEGER NOT NULL, `currentSeason` INTEGER, `currentEpisode` INTEGER, `nextSeason` INTEGER, `nextEpisode` INTEGER, `nextEpisodePoster` TEXT, `nextEpisodeContentId` TEXT, `currentReadableDuration` TEXT, `nextEpisodeReadableDuration` TEXT, `poster` TEXT, `type` TEXT, `age` INTEGER, `createdAt` INTEGER)")
        DisplayFormatter.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_ContinueWatching_motherContentId_createdAt` ON `ContinueWatching` (`motherContentId`, `createdAt`)")
        DisplayFormatter.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ContinueWatching_contentId` ON `ContinueWatching` (`contentId`)")
        DisplayFormatter.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row whose hash equals the constructor's
        // first argument.
        DisplayFormatter.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1281d3f6beeeaf2ac6523787adcf53a')")
    }

    /**
     * IF EXISTS lets this run when either table is already gone. No foreign keys are declared, so
     * drop order does not matter.
     */
    override fun b(connection: SqliteConnection) {
        DisplayFormatter.execSql(connection, "DROP TABLE IF EXISTS `ProductMostSearched`")
        DisplayFormatter.execSql(connection, "DROP TABLE IF EXISTS `ContinueWatching`")
    }

    /**
     * Intentionally empty.
     */
    override fun c(connection: SqliteConnection) {
    }

    override fun d(connection: SqliteConnection) {
        database.j(connection)
    }

    /**
     * Intentionally empty.
     */
    override fun e(connection: SqliteConnection) {
    }

    override fun f(connection: SqliteConnection) {
        a_2.a(connection)
    }

    // Compares the expected table layouts with the ones found in the database
    override fun g(connection: SqliteConnection): ValidationResult {
        // Expected layouts must mirror the CREATE statements in a() exactly, including column
        // types, NOT NULL and indexes, or the comparison fails.
        val columnsProductMostSearched = mutableMapOf<String, TableInfo.Column>()
        // The last argument is true only where the SQL says NOT NULL: id, contentId and
        // expireTime.
        columnsProductMostSearched.put("id", TableInfo.Column(1, 1, "id", "INTEGER", null, true))
        columnsProductMostSearched.put("content_id", TableInfo.Column(0, 1, "content_id", "TEXT", null, false))
        columnsProductMostSearched.put("nid", TableInfo.Column(0, 1, "nid", "INTEGER", null, false))
        columnsProductMostSearched.put("title", TableInfo.Column(0, 1, "title", "TEXT", null, false))
        columnsProductMostSearched.put("poster", TableInfo.Column(0, 1, "poster", "TEXT", null, false))
        columnsProductMostSearched.put("type", TableInfo.Column(0, 1, "type", "TEXT", null, false))
        columnsProductMostSearched.put("category", TableInfo.Column(0, 1, "category", "TEXT", null, false))
        columnsProductMostSearched.put("country", TableInfo.Column(0, 1, "country", "TEXT", null, false))
        columnsProductMostSearched.put("dooble", TableInfo.Column(0, 1, "dooble", "TEXT", null, false))
        columnsProductMostSearched.put("genre", TableInfo.Column(0, 1, "genre", "TEXT", null, false))
        columnsProductMostSearched.put("age", TableInfo.Column(0, 1, "age", "INTEGER", null, false))
        columnsProductMostSearched.put("is_kids", TableInfo.Column(0, 1, "is_kids", "INTEGER", null, false))
        val indicesProductMostSearched = mutableSetOf<TableInfo.Index>()
        // The true flag must match CREATE UNIQUE INDEX; a plain index would not compare equal.
        indicesProductMostSearched.add(TableInfo.Index("index_ProductMostSearched_content_id", true, u1_2.v("content_id"), u1_2.v("ASC")))
        // The empty set means no foreign keys are expected on this table.
        val infoProductMostSearched = TableInfo("ProductMostSearched", columnsProductMostSearched, mutableSetOf(), indicesProductMostSearched)
        val existingProductMostSearched = TableInfo.read(connection, "ProductMostSearched")
        // It returns on the first mismatch, so a bad ProductMostSearched hides any
        // ContinueWatching problem.
        if (!infoProductMostSearched.equals(existingProductMostSearched)) {
            return ValidationResult(false, "ProductMostSearched(com.jalvatec.kmp.room.entities.ProductMostSearched).\n Expected:\n" + infoProductMostSearched + "\n Found:\n" + existingProductMostSearched)
        }
        val columnsContinueWatching = mutableMapOf<String, TableInfo.Column>()
        columnsContinueWatching.put("id", TableInfo.Column(1, 1, "id", "INTEGER", null, true))
        columnsContinueWatching.put("motherContentId", TableInfo.Column(0, 1, "motherContentId", "TEXT", null, false))
        columnsContinueWatching.put("contentId", TableInfo.Column(0, 1, "contentId", "TEXT", null, true))
        columnsContinueWatching.put("title", TableInfo.Column(0, 1, "title", "TEXT", null, false))
        columnsContinueWatching.put("duration", TableInfo.Column(0, 1, "duration", "INTEGER", null, false))
        columnsContinueWatching.put("position", TableInfo.Column(0, 1, "position", "INTEGER", null, false))
        columnsContinueWatching.put("lastTitrationStart", TableInfo.Column(0, 1, "lastTitrationStart", "INTEGER", null, false))
        columnsContinueWatching.put("expireTime", TableInfo.Column(0, 1, "expireTime", "INTEGER", null, true))
        columnsContinueWatching.put("currentSeason", TableInfo.Column(0, 1, "currentSeason", "INTEGER", null, false))
        columnsContinueWatching.put("currentEpisode", TableInfo.Column(0, 1, "currentEpisode", "INTEGER", null, false))
        columnsContinueWatching.put("nextSeason", TableInfo.Column(0, 1, "nextSeason", "INTEGER", null, false))
        columnsContinueWatching.put("nextEpisode", TableInfo.Column(0, 1, "nextEpisode", "INTEGER", null, false))
        columnsContinueWatching.put("nextEpisodePoster", TableInfo.Column(0, 1, "nextEpisodePoster", "TEXT", null, false))
        columnsContinueWatching.put("nextEpisodeContentId", TableInfo.Column(0, 1, "nextEpisodeContentId", "TEXT", null, false))
        columnsContinueWatching.put("currentReadableDuration", TableInfo.Column(0, 1, "currentReadableDuration", "TEXT", null, false))
        columnsContinueWatching.put("nextEpisodeReadableDuration", TableInfo.Column(0, 1, "nextEpisodeReadableDuration", "TEXT", null, false))
        columnsContinueWatching.put("poster", TableInfo.Column(0, 1, "poster", "TEXT", null, false))
        columnsContinueWatching.put("type", TableInfo.Column(0, 1, "type", "TEXT", null, false))
        columnsContinueWatching.put("age", TableInfo.Column(0, 1, "age", "INTEGER", null, false))
        columnsContinueWatching.put("createdAt", TableInfo.Column(0, 1, "createdAt", "INTEGER", null, false))
        val indicesContinueWatching = mutableSetOf<TableInfo.Index>()
        // Column and order lists pair by position: motherContentId ASC, then createdAt ASC.
        indicesContinueWatching.add(TableInfo.Index("index_ContinueWatching_motherContentId_createdAt", false, u1_2.w(arrayOf("motherContentId", "createdAt")), u1_2.w(arrayOf("ASC", "ASC"))))
        indicesContinueWatching.add(TableInfo.Index("index_ContinueWatching_contentId", true, u1_2.v("contentId"), u1_2.v("ASC")))
        val infoContinueWatching = TableInfo("ContinueWatching", columnsContinueWatching, mutableSetOf(), indicesContinueWatching)
        val existingContinueWatching = TableInfo.read(connection, "ContinueWatching")
        if (!infoContinueWatching.equals(existingContinueWatching)) {
            return ValidationResult(false, "ContinueWatching(com.jalvatec.kmp.room.entities.LocalContinueWatching).\n Expected:\n" + infoContinueWatching + "\n Found:\n" + existingContinueWatching)
        }
        // Success is reported only after both tables match.
        return ValidationResult(true, null)
    }
}
