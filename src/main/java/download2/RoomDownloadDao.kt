/*
 * Reads and writes Download2 rows of the Downloads table through Room. findDownload binds nid and
 * quality to a prepared SELECT. It maps the first matching row to a Download2 by fixed column
 * positions and closes the statement whether or not the mapping succeeds. Each nested adapter
 * holds one SQL text and binds a Download2's ten fields to its parameters in the same column order
 * the SELECT reads them back in. The DAO creates one adapter of each kind when it is constructed.
 */
package download2

import app.di.c_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import androidx.sqlite.SQLiteStatement
import app.download.model.Download2

/**
 * __db is the Room database the lookup runs against; it is passed to a_2.c together with the query
 * block.
 */
public class RoomDownloadDao(
    public val __db: RoomDatabase,
) : DownloadDao {
    private val __insertAdapterOfDownload2: c_2<Download2> = DownloadInsertAdapter()

    private val __replaceAdapterOfDownload2: c_2<Download2> = DownloadReplaceAdapter()

    private val __deleteAdapterOfDownload2: c_2<Download2> = DownloadDeleteAdapter()

    private val __updateAdapterOfDownload2: c_2<Download2> = DownloadUpdateAdapter()

    /**
     * Returns null when no row matches nid and quality; when several rows match, only the first
     * one the statement steps to is mapped.
     */
    public override fun findDownload(nid: String, quality: String): Download2? {
        val _sql: String = "SELECT * FROM Downloads where nid = ? AND quality = ?"
        // The lambda prepares, binds and reads the statement on the connection it receives.
        return a_2.c(__db) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Parameters are 1-based: nid fills the first ? and quality the second, in their order
            // in _sql.
            val _argIndex: Int = 1
            _stmt.bindText(_argIndex, nid)
            val _argIndex_1: Int = 2
            _stmt.bindText(_argIndex_1, quality)
            try {
                // Positions are 0-based and assume SELECT * yields the columns in the order id,
                // nid, request_id, quality, link, content_token, key, iv, path, age, the same list
                // the insert adapters name. A table with a different column order would put values
                // into the wrong fields.
                val _columnIndexOfId: Int = 0
                val _columnIndexOfNid: Int = 1
                val _columnIndexOfRequestId: Int = 2
                val _columnIndexOfQuality: Int = 3
                val _columnIndexOfLink: Int = 4
                val _columnIndexOfContentToken: Int = 5
                val _columnIndexOfKey: Int = 6
                val _columnIndexOfIv: Int = 7
                val _columnIndexOfPath: Int = 8
                val _columnIndexOfAge: Int = 9
                // Stays null unless step() finds a row.
                var _result: Download2? = null
                // step() is called only once, so at most one row is ever read.
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpNid: String
                    _tmpNid = _stmt.getText(_columnIndexOfNid)
                    val _tmpRequestId: Long
                    _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId)
                    val _tmpQuality: String
                    _tmpQuality = _stmt.getText(_columnIndexOfQuality)
                    val _tmpLink: String
                    _tmpLink = _stmt.getText(_columnIndexOfLink)
                    val _tmpContentToken: String
                    _tmpContentToken = _stmt.getText(_columnIndexOfContentToken)
                    val _tmpKey: ByteArray
                    _tmpKey = _stmt.getBlob(_columnIndexOfKey)
                    val _tmpIv: ByteArray
                    _tmpIv = _stmt.getBlob(_columnIndexOfIv)
                    val _tmpPath: String
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                    val _tmpAge: String
                    _tmpAge = _stmt.getText(_columnIndexOfAge)
                    _result = Download2(_tmpId, _tmpNid, _tmpRequestId, _tmpQuality, _tmpLink, _tmpContentToken, _tmpKey, _tmpIv, _tmpPath, _tmpAge)
                }
                _result
            } finally {
                // Runs even when a getter or the constructor throws, so the prepared statement is
                // closed on every path.
                _stmt.close()
            }
        }
    }

    /**
     * Its SQL uses OR ABORT: a constraint conflict fails the statement and leaves the existing row
     * untouched.
     */
    private class DownloadInsertAdapter : c_2<Download2>() {
        /**
         * nullif(?, 0) sends NULL for the id when entity.id is 0 and the id itself otherwise; for
         * example, id 0 becomes NULL and id 42 stays 42.
         */
        public override fun z(): String =
                "INSERT OR ABORT INTO `Downloads` (`id`,`nid`,`request_id`,`quality`,`link`,`content_token`,`key`,`iv`,`path`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        /**
         * Binds all ten fields to parameters 1 through 10 in the order of the column list above:
         * the ids as longs, key and iv as blobs, and the rest as text.
         */
        public override fun w(statement: SQLiteStatement, entity: Download2) {
            val _tmpId: Long = entity.id
            val _argIndex: Int = 1
            statement.bindLong(_argIndex, _tmpId)
            val _tmpNid: String = entity.nid
            val _argIndex_1: Int = 2
            statement.bindText(_argIndex_1, _tmpNid)
            val _tmpRequestId: Long = entity.requestId
            val _argIndex_2: Int = 3
            statement.bindLong(_argIndex_2, _tmpRequestId)
            val _tmpQuality: String = entity.quality
            val _argIndex_3: Int = 4
            statement.bindText(_argIndex_3, _tmpQuality)
            val _tmpLink: String = entity.link
            val _argIndex_4: Int = 5
            statement.bindText(_argIndex_4, _tmpLink)
            val _tmpContentToken: String = entity.contentToken
            val _argIndex_5: Int = 6
            statement.bindText(_argIndex_5, _tmpContentToken)
            val _tmpKey: ByteArray = entity.key
            val _argIndex_6: Int = 7
            statement.bindBlob(_argIndex_6, _tmpKey)
            val _tmpIv: ByteArray = entity.iv
            val _argIndex_7: Int = 8
            statement.bindBlob(_argIndex_7, _tmpIv)
            val _tmpPath: String = entity.path
            val _argIndex_8: Int = 9
            statement.bindText(_argIndex_8, _tmpPath)
            val _tmpAge: String = entity.age
            val _argIndex_9: Int = 10
            statement.bindText(_argIndex_9, _tmpAge)
        }
    }

    /**
     * Binds exactly as the insert adapter does, but its SQL uses OR REPLACE, so a row conflicting
     * on a unique or primary key is deleted and the new one is inserted.
     */
    private class DownloadReplaceAdapter() : c_2<Download2>() {
        public override fun z(): String =
                "INSERT OR REPLACE INTO `Downloads` (`id`,`nid`,`request_id`,`quality`,`link`,`content_token`,`key`,`iv`,`path`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        /**
         * Parameters are matched by position, so this order must follow the column list in the SQL
         * text exactly.
         */
        public override fun w(statement: SQLiteStatement, entity: Download2) {
            val _tmpId: Long = entity.id
            val _argIndex: Int = 1
            statement.bindLong(_argIndex, _tmpId)
            val _tmpNid: String = entity.nid
            val _argIndex_1: Int = 2
            statement.bindText(_argIndex_1, _tmpNid)
            val _tmpRequestId: Long = entity.requestId
            val _argIndex_2: Int = 3
            statement.bindLong(_argIndex_2, _tmpRequestId)
            val _tmpQuality: String = entity.quality
            val _argIndex_3: Int = 4
            statement.bindText(_argIndex_3, _tmpQuality)
            val _tmpLink: String = entity.link
            val _argIndex_4: Int = 5
            statement.bindText(_argIndex_4, _tmpLink)
            val _tmpContentToken: String = entity.contentToken
            val _argIndex_5: Int = 6
            statement.bindText(_argIndex_5, _tmpContentToken)
            val _tmpKey: ByteArray = entity.key
            val _argIndex_6: Int = 7
            statement.bindBlob(_argIndex_6, _tmpKey)
            val _tmpIv: ByteArray = entity.iv
            val _argIndex_7: Int = 8
            statement.bindBlob(_argIndex_7, _tmpIv)
            val _tmpPath: String = entity.path
            val _argIndex_8: Int = 9
            statement.bindText(_argIndex_8, _tmpPath)
            val _tmpAge: String = entity.age
            val _argIndex_9: Int = 10
            statement.bindText(_argIndex_9, _tmpAge)
        }
    }

    /**
     * Subclasses c_2 for Download2 with no members of its own.
     */
    private class DownloadDeleteAdapter() : c_2<Download2>()

    private class DownloadUpdateAdapter() : c_2<Download2>()
}
