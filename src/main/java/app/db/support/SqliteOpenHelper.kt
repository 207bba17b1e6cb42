package app.db.support

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.db.support.SqliteDatabase
import app.db.support.SqliteDatabase as BindableStatement
import java.io.Closeable
import java.io.File

/**
 * A helper class to manage [SqliteDatabase] creation and version management.
 */
interface SqliteOpenHelper : Closeable {
    /** Name of the database. */
    val databaseName: String?

    /** The database that will be used for reading and writing. */
    val writableDatabase: SqliteDatabase

    /** Enables or disables Write-Ahead-Logging mode for the database. */
    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    /**
     * Configuration required to create a [SqliteOpenHelper].
     */
    class OpenHelperConfiguration(
        @JvmField val context: Context, @JvmField val name: String?,
        @JvmField val callback: OpenHelperCallback
    )

    /**
     * A factory for [SqliteOpenHelper] instances
     */
    fun interface OpenHelperFactory {
        fun create(configuration: OpenHelperConfiguration): SqliteOpenHelper
    }

    /** An implementation of this class is used to handle version management for a database.  */
    abstract class OpenHelperCallback
    /**
     * The version is fixed at construction and exposed to Java as a plain field.
     */
    constructor(
        @JvmField val version: Int) {
        /**
         * Called when the database is created for the first time.
         *
         * @param db The database.
         */
        abstract fun onCreate(db: BindableStatement)

        /**
         * Called when the database needs to be upgraded.
         *
         * @param db         The database.
         * @param oldVersion The old database version.
         * @param newVersion The new database version.
         */
        abstract fun onUpgrade(db: BindableStatement, oldVersion: Int, newVersion: Int)

        /**
         * Called when the database is opened.
         *
         */
        abstract fun onOpen(db: BindableStatement)

        /**
         * Called when the database needs to be downgraded.
         *
         * @param db         The database.
         * @param oldVersion The old database version.
         * @param newVersion The new database version.
         */
        abstract fun onDowngrade(db: BindableStatement, oldVersion: Int, newVersion: Int)

        // Static, so Java can call it as OpenHelperCallback.deleteDatabase.
        companion object {
            /** Deletes the database file, unless the name is ":memory:" or blank. */
            @JvmStatic
            fun deleteDatabase(databaseName: String) {
                // An in-memory database has no file, so there is nothing to delete.
                if (databaseName.equals(":memory:", ignoreCase = true)) {
                    return
                }
                // Names made only of spaces or control characters at or below ' ' point to no file
                // and are skipped.
                if (databaseName.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                // Any exception while deleting is swallowed, so this method never throws.
                try {
                    val databaseFile = File(databaseName)
                    // SQLiteDatabase.deleteDatabase also removes the journal, WAL and
                    // shared-memory files beside the database.
                    SQLiteDatabase.deleteDatabase(databaseFile)
                } catch (e: Exception) {
                }
            }
        }
    }
}
