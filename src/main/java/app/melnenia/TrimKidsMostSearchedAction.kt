/*
 * Deletes, on the given connection, up to 100 kids or unflagged ProductMostSearched rows beyond
 * the newest offset rows by id, then returns Unit. Example: with offset 50 and 180 such rows, rows
 * 51–150 go and rows 151–180 stay.
 */
package app.melnenia

import androidx.sqlite.SQLiteConnection
class TrimKidsMostSearchedAction(private val offset: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {


        // p1 must be a SQLiteConnection. Any other argument throws ClassCastException.
        val db = p1 as SQLiteConnection



        val _stmt = db.prepare("""
        DELETE FROM ProductMostSearched WHERE id IN (
            SELECT id FROM ProductMostSearched
            WHERE (is_kids = 1 OR is_kids IS NULL)
            ORDER BY id DESC
            LIMIT 100 OFFSET ?
        )
        """)
        try {
            var _argIndex = 1

            _stmt.bindLong(_argIndex, offset.toLong())


            _stmt.step()



        } finally {
            _stmt.close()
        }


        return Unit
    }
}
