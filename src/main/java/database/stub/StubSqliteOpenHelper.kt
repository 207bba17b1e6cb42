/*
 * Has the same members as StubSqliteDatabase: delegate() returns null and every other override
 * throws NullPointerException.
 */
package database.stub

import androidx.room.d_2
import app.db.support.SqliteDatabase
import app.db.support.SqliteOpenHelper

class StubSqliteOpenHelper : SqliteOpenHelper, d_2 {
    override fun delegate(): SqliteOpenHelper? {
        return null
    }

    override val databaseName: String?
        get() = throw NullPointerException()

    override val writableDatabase: SqliteDatabase
        get() = throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    /**
     * Runs on every construction, so creating an instance always throws and none of the overrides
     * above can ever be reached.
     */
    init {
        throw NullPointerException()
    }
}
