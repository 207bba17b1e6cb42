package app.db.support

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.Closeable

/** An interface representing an SQLite database. */
interface SqliteDatabase : Closeable {

    /**
     * Compiles a program.
     *
     * @param sql A string containing a single SQL statement.
     *
     * @return A [SupportSQLiteStatement] object corresponding to the compiled SQLite program.
     */
    fun compileStatement(sql: String): SupportSQLiteStatement

    /** Begins a transaction. */
    fun beginTransaction()

    /** Ends a transaction. */
    fun endTransaction()

    /** Marks transaction as successful. */
    fun setTransactionSuccessful()

    /** Begins a non-exclusive transaction. */
    fun beginTransactionNonExclusive()

    /** True if the database is opened. */
    val isOpen: Boolean

    /** Runs the given query and returns a cursor over its result. */
    fun query(query: SupportSQLiteQuery): Cursor

    /** True if a transaction is active. */
    val inTransaction: Boolean

    /** Yields the database connection if the database is contended. */
    fun yieldIfContendedSafely()
}
