/*
 * Declares what a prepared statement offers: binding parameters by index, stepping and resetting,
 * typed column reads, null checks and column metadata. Being AutoCloseable, it can be released
 * with use.
 */
package db.sqlite

interface SqliteStatement : AutoCloseable {
    fun bindText(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
    
    fun step(): Boolean
    fun reset()
    
    fun getText(index: Int): String
    fun getLong(index: Int): Long
    fun getInt(index: Int): Int
    fun getFloat(index: Int): Float
    fun getDouble(index: Int): Double
    fun getBlob(index: Int): ByteArray
    fun isNull(index: Int): Boolean
    
    fun getColumnName(index: Int): String
    fun getColumnCount(): Int
    fun isDone(): Boolean
    fun getColumnNames(): List<String>
}
