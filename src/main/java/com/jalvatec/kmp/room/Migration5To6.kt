/*
 * Moves schema 5 to 6 in place by adding a nullable is_kids column to ProductMostSearched, which
 * is NULL on every existing row.
 */
package com.jalvatec.kmp.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration5To6 : Migration(5, 6) {
    private val createCallback = TWDataBase.CreateCallback()
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ProductMostSearched` ADD COLUMN `is_kids` INTEGER DEFAULT NULL")
        createCallback.onPostMigrate(connection)
    }

}
