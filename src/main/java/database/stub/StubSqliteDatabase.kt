/*
 * Lets code that expects an open helper be handed an object with no database behind it, so callers
 * must stop once delegate() gives null and use nothing else.
 */
package database.stub

import androidx.room.d_2
import app.db.support.SqliteDatabase
import app.db.support.SqliteOpenHelper

/**
 * Every member except delegate() throws NullPointerException, and delegate() returns null.
 */
class StubSqliteDatabase : SqliteOpenHelper, d_2 {

    override fun delegate(): SqliteOpenHelper? {
        return null
    }

    /**
     * The getter throws even though the type is nullable, so a null check on databaseName cannot
     * guard use of this object.
     */
    override val databaseName: String?
        get() = throw NullPointerException()

    override val writableDatabase: SqliteDatabase
        get() = throw NullPointerException()

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }
}
