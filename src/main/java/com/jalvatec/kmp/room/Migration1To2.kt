/*
 * Moves the database from schema 1 to 2 by rebuilding ProductMostSearched: it creates a new table,
 * copies the rows across, drops the old table and renames the new one into its place.
 */
package com.jalvatec.kmp.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration1To2 : Migration(1, 2) {
    private val createCallback = TWDataBase.CreateCallback()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_ProductMostSearched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT, `nid` INTEGER, `title` TEXT, `poster` TEXT, `type` TEXT, `category` TEXT, `country` TEXT, `dooble` TEXT, `genre` TEXT)")
        // Each old horizontal_poster value lands in the new poster column, and id is copied so
        // existing keys are kept.
        connection.execSQL("INSERT INTO `_new_ProductMostSearched` (`id`,`content_id`,`nid`,`title`,`poster`,`type`,`category`,`country`,`dooble`,`genre`) SELECT `id`,`content_id`,`nid`,`title`,`horizontal_poster`,`type`,`category`,`country`,`dooble`,`genre` FROM `ProductMostSearched`")
        connection.execSQL("DROP TABLE `ProductMostSearched`")
        connection.execSQL("ALTER TABLE `_new_ProductMostSearched` RENAME TO `ProductMostSearched`")
        // Dropping the old table also removed its index, so the index is rebuilt here; two rows
        // with the same content_id would make this statement fail.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProductMostSearched_content_id` ON `ProductMostSearched` (`content_id`)")
        createCallback.onPostMigrate(connection)
    }
}
