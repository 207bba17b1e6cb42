/*
 * Declares the Room database with one DAO getter per table. Its nested CreateCallback is an
 * AutoMigrationSpec whose onPostMigrate does nothing, and each migration shown here calls it as
 * its last step.
 */
package com.jalvatec.kmp.room

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import app.melnenia.MelneNiaDao
import app.melnenia.ProductMostSearchedDao

abstract class TWDataBase : RoomDatabase() {
    abstract fun productMostSearchedDao(): ProductMostSearchedDao

    abstract fun melneNiaDao(): MelneNiaDao

    class CreateCallback : AutoMigrationSpec {
        override fun onPostMigrate(connection: SQLiteConnection) {
            // Nothing to do after the migration.
        }
    }

}
