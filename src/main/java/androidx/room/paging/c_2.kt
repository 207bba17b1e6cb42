/*
 * Adapts a SqliteStatement to the Android Cursor API: each move steps the statement, and each
 * getter reads a column of the current row from it.
 */
package androidx.room.paging

import android.database.AbstractCursor
import db.sqlite.SqliteStatement

internal class c_2(
    statement: SqliteStatement,
    private val rowCount: Int
) : AbstractCursor() {
    private val statement: SqliteStatement = statement

    /**
     * Reports the count fixed at construction, not a number of rows counted from the statement.
     */
    override fun getCount(): Int {
        return rowCount
    }

    override fun getColumnNames(): Array<String> {
        return statement.getColumnNames().toTypedArray()
    }

    /**
     * AbstractCursor calls this on each move; only a one-step advance, such as -1 to 0, passes the
     * check, and false means step found no further row.
     */
    override fun onMove(oldPosition: Int, newPosition: Int): Boolean {
        check(oldPosition + 1 == newPosition) {
            "Compat cursor can only move forward one position at a time."
        }
        val shouldStop = !statement.step()
        return !shouldStop
    }

    override fun getDouble(column: Int): Double {
        return statement.getDouble(column)
    }

    override fun getFloat(column: Int): Float {
        return statement.getFloat(column)
    }

    override fun getInt(column: Int): Int {
        return statement.getInt(column)
    }

    override fun getLong(column: Int): Long {
        return statement.getLong(column)
    }

    /**
     * Reads a long and narrows it twice, so 70000 becomes 4464.
     */
    override fun getShort(column: Int): Short {
        return statement.getLong(column).toInt().toShort()
    }

    override fun getString(column: Int): String {
        return statement.getText(column)
    }

    override fun isNull(column: Int): Boolean {
        return statement.isNull(column)
    }
}
