/*
 * Moves schema 2 to 3 by rebuilding MelneNia with a wider column set. It copies the surviving
 * rows, swaps the new table in, recreates the indexes and then calls the empty post-migrate hook.
 */
package com.jalvatec.kmp.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class Migration2To3 : Migration(2, 3) {
    private val createCallback = TWDataBase.CreateCallback()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_MelneNia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motherContentId` TEXT, `contentId` TEXT NOT NULL, `title` TEXT, `duration` INTEGER, `position` INTEGER, `lastTitrationStart` INTEGER, `expireTime` INTEGER NOT NULL, `currentSeason` INTEGER, `currentEpisode` INTEGER, `nextSeason` INTEGER, `nextEpisode` INTEGER, `nextEpisodePoster` TEXT, `nextEpisodeContentId` TEXT, `currentReadableDuration` TEXT, `nextEpisodeReadableDuration` TEXT, `poster` TEXT, `type` TEXT, `createdAt` INTEGER)")
        // Only id, contentId, duration and expireTime are carried over, so every other column in a
        // migrated row starts as NULL.
        connection.execSQL("INSERT INTO `_new_MelneNia` (`id`,`contentId`,`duration`,`expireTime`) SELECT `id`,`contentId`,`duration`,`expireTime` FROM `MelneNia`")
        connection.execSQL("DROP TABLE `MelneNia`")
        connection.execSQL("ALTER TABLE `_new_MelneNia` RENAME TO `MelneNia`")
        // Both indexes were lost with the dropped table and are recreated on the renamed one.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_MelneNia_motherContentId_createdAt` ON `MelneNia` (`motherContentId`, `createdAt`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MelneNia_contentId` ON `MelneNia` (`contentId`)")
        createCallback.onPostMigrate(connection)
    }
}
