package app.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.jalvatec.kmp.room.TWDataBase

class Migration4To5 : Migration(4, 5) {
    val spec = TWDataBase.CreateCallback()

    override fun migrate(connection: SQLiteConnection) {
        // This DROP has no IF EXISTS, so the migration throws if MelneNia is absent. Its rows
        // are discarded, not copied into the new table.
        connection.execSQL("DROP TABLE `MelneNia`")
        // This must stay identical to the ContinueWatching definition in DatabaseOpenDelegate, or
        // the post-migration check there reports a mismatch.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContinueWatching` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motherContentId` TEXT, `contentId` TEXT NOT NULL, `title` TEXT, `duration` INTEGER, `position` INTEGER, `lastTitrationStart` INTEGER, `expireTime` INTEGER NOT NULL, `currentSeason` INTEGER, `currentEpisode` INTEGER, `nextSeason` INTEGER, `nextEpisode` INTEGER, `nextEpisodePoster` TEXT, `nextEpisodeContentId` TEXT, `currentReadableDuration` TEXT, `nextEpisodeReadableDuration` TEXT, `poster` TEXT, `type` TEXT, `age` INTEGER, `createdAt` INTEGER)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContinueWatching_motherContentId_createdAt` ON `ContinueWatching` (`motherContentId`, `createdAt`)")
        // Unique on contentId, so a second row with the same contentId is rejected.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContinueWatching_contentId` ON `ContinueWatching` (`contentId`)")
        // Let the spec run its own step once the tables are in place
        spec.onPostMigrate(connection)
    }
}
