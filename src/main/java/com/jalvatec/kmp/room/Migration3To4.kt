/*
 * Moves schema 3 to 4 in place by adding a nullable age column to ProductMostSearched and to
 * MelneNia; existing rows keep their data and get NULL for age.
 */
package com.jalvatec.kmp.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration3To4 : Migration(3, 4) {
    private val createCallback = TWDataBase.CreateCallback()
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ProductMostSearched` ADD COLUMN `age` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `MelneNia` ADD COLUMN `age` INTEGER DEFAULT NULL")
        createCallback.onPostMigrate(connection)
    }

}
