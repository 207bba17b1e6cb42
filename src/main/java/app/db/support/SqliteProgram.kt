package app.db.support

import java.io.Closeable

/**
 * This interface provides methods for binding arguments that may be used when executing an SQL
 * statement.
 */
interface SqliteProgram : Closeable {
    /**
     * Binds the given Double to the SQLite program at the given [index]
     *
     */
    fun bindDouble(index: Int, value: Double)

    /**
     * Binds the given String to the SQLite program at the given [index]
     *
     */
    fun bindString(index: Int, value: String)

    /**
     * Binds the given Long to the SQLite program at the given [index]
     *
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Binds the given ByteArray to the SQLite program at the given [index]
     *
     */
    fun bindBlob(index: Int, value: ByteArray)

    /**
     * Binds NULL to the SQLite program at the given index.
     */
    fun bindNull(index: Int)
}
