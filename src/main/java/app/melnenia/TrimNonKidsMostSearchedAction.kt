/*
 * Deletes up to 100 rows with is_kids = 0, skipping the newest offset rows by id, then returns
 * Unit. Rows with a NULL is_kids are never touched. Example: offset 0 removes the newest 100 such
 * rows.
 */
package app.melnenia

import androidx.sqlite.SQLiteConnection
class TrimNonKidsMostSearchedAction(private val offset: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {


        // p1 must be a SQLiteConnection. Any other argument throws ClassCastException.
        val db = p1 as SQLiteConnection



        val _stmt = db.prepare("""
        DELETE FROM ProductMostSearched WHERE id IN (
            SELECT id FROM ProductMostSearched
            WHERE is_kids = 0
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
