/*
 * Selects most-searched products that are kids or unflagged and no older than an age fixed at
 * construction. It runs on the SQLiteConnection given as the untyped argument and returns the rows
 * as ProductMostSearched, newest id first. invoke prepares the statement, binds the age, resolves
 * the column indexes, reads every row and then closes the statement.
 */
package app.melnenia

import app.catalog.ProductMostSearched
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

/**
 * Same query as ProductMostSearchedDao.getByAge, read by hand from the SQLiteConnection passed as
 * p1.
 */
class SelectMostSearchedByAgeAction(private val age: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {


        val db = p1 as SQLiteConnection

        
        
        // is_kids = 1 OR is_kids IS NULL keeps kids and unflagged rows. A NULL age never satisfies
        // age <= ?, so those rows are left out. Example: an age of 12 keeps rows aged 0 through
        // 12.
        val _stmt = db.prepare("""
    SELECT * FROM ProductMostSearched
    WHERE (is_kids = 1 OR is_kids IS NULL)
      AND age <= ?
    ORDER BY id DESC
""")
        try {
            var _argIndex = 1


            // The single placeholder takes the age, widened to Long.
            _stmt.bindLong(_argIndex, age.toLong())

            // Column indexes are resolved once, before stepping. A missing column throws before
            // any row is read, so the result must carry all twelve names.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
            val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfDooble: Int = getColumnIndexOrThrow(_stmt, "dooble")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
            val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "is_kids")

            val _result =
                java.util.ArrayList<ProductMostSearched>()

            
            
            while (_stmt.step()) {
                val _item: ProductMostSearched
                val _tmpScoreId: Int
                // id is read without a null check and narrowed to Int.
                _tmpScoreId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpContentId: String?
                if (_stmt.isNull(_columnIndexOfContentId)) {
                    _tmpContentId = null
                } else {
                    _tmpContentId = _stmt.getText(_columnIndexOfContentId)
                }
                val _tmpNid: Int?
                if (_stmt.isNull(_columnIndexOfNid)) {
                    _tmpNid = null
                } else {
                    _tmpNid = _stmt.getLong(_columnIndexOfNid).toInt()
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpPoster: String?
                if (_stmt.isNull(_columnIndexOfPoster)) {
                    _tmpPoster = null
                } else {
                    _tmpPoster = _stmt.getText(_columnIndexOfPoster)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpCategory: String?
                if (_stmt.isNull(_columnIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                }
                val _tmpCountry: String?
                if (_stmt.isNull(_columnIndexOfCountry)) {
                    _tmpCountry = null
                } else {
                    _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                }
                val _tmpDooble: String?
                if (_stmt.isNull(_columnIndexOfDooble)) {
                    _tmpDooble = null
                } else {
                    _tmpDooble = _stmt.getText(_columnIndexOfDooble)
                }
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                val _tmpAge: Int?
                if (_stmt.isNull(_columnIndexOfAge)) {
                    _tmpAge = null
                } else {
                    _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
                }
                val _tmpIsKids: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfIsKids)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfIsKids).toInt()
                }
                // is_kids becomes a Boolean: 0 gives false, any other number gives true (2 gives
                // true), and NULL stays null.
                if (_tmp != null) {
                    _tmpIsKids = _tmp != 0
                } else {
                    _tmpIsKids = null
                }
                _item =
                    ProductMostSearched(
                        id = _tmpScoreId,
                        contentID = _tmpContentId,
                        nid = _tmpNid,
                        title = _tmpTitle,
                        poster = _tmpPoster,
                        type = _tmpType,
                        category = _tmpCategory,
                        country = _tmpCountry,
                        dooble = _tmpDooble,
                        genre = _tmpGenre,
                        age = _tmpAge,
                        isKids = _tmpIsKids
                    )
                _result.add(_item)
            }

            // Returned as Any to fit Function1<Any?, Any>. When no row matches, the list is empty.
            return _result
        } finally {
            // Closes the statement whether the loop finishes or throws.
            _stmt.close()
        }
    }
}
