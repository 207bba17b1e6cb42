/*
 * Declares preparing SQL text into a SqliteStatement, closable through AutoCloseable.
 */
package db.sqlite

interface SqliteConnection : AutoCloseable {
    fun prepare(sql: String): SqliteStatement
}
