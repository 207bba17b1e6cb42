/*
 * Reads one download record matching a nid and quality pair and maps it to a Download2 entity.
 * findDownload runs its query blocking on the Room database passed in at construction. It binds
 * both parameters, resolves each column by name, then either builds the entity from the first row
 * or returns null when nothing matches. The prepared statement is closed in a finally block, so it
 * is released whether the read succeeds or throws.
 */
package co.cytadex.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import co.cytadex.database.TwDataBase_Impl
import app.download.model.Download2 as DownloadEntity
import download2.DownloadDao

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:trailing-comma")
internal class DownloadDao_Impl(__db: TwDataBase_Impl) : DownloadDao {
  private val db: RoomDatabase

  init {
    this.db = __db
  }

  override fun findDownload(nid: String, quality: String): DownloadEntity? {
    val _sql: String = "SELECT * FROM Downloads WHERE nid = ? AND quality = ? LIMIT 1"
    // The flags ask for a read-only connection with no transaction, and the call blocks the
    // calling thread until the lambda returns.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes are 1-based and follow placeholder order: 1 is nid and 2 is quality.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, nid)
        _argIndex = 2
        _stmt.bindText(_argIndex, quality)
        // Looking columns up by name keeps the mapping independent of the order SELECT * returns
        // them in, and a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNid: Int = getColumnIndexOrThrow(_stmt, "nid")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
        val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
        val _columnIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _columnIndexOfContentToken: Int = getColumnIndexOrThrow(_stmt, "content_token")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfIv: Int = getColumnIndexOrThrow(_stmt, "iv")
        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
        val _result: DownloadEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns come back as Long, and toInt keeps only the low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNid: String
          _tmpNid = _stmt.getText(_columnIndexOfNid)
          val _tmpRequestId: Int
          _tmpRequestId = _stmt.getLong(_columnIndexOfRequestId).toInt()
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
          // Arguments are positional, so their order must match the entity constructor.
          _result = DownloadEntity(_tmpId, _tmpNid, _tmpRequestId, _tmpQuality, _tmpLink, _tmpContentToken, _tmpKey, _tmpIv, _tmpPath, _tmpAge)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }
}
