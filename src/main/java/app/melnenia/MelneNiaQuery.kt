/*
 * Runs a prepared SQL statement and maps its rows to LocalContinueWatching values, as a function
 * object that a connection-based runner can call. invoke binds each type as text through
 * MelneNiaDao2.toDbValue and then binds the limit. It looks up every column position by name once,
 * then walks the result rows. Nullable columns become null, and the type text is turned back into
 * a MelneNiaType through MelneNiaDao2.fromDbValue. The statement is opened and closed inside each
 * call, so the caller keeps ownership of the connection only.
 */
package app.melnenia

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType

/**
 * Reads the continue-watch rows of the given types; the types are bound first, the limit right after them.
 */
class MelneNiaQuery(
   private val sql: String,
   private val types: List<MelneNiaType>,
   private val dao: MelneNiaDao2,
   private val typesSize: Int,
   private val limit: Int,
): (SQLiteConnection) -> List<LocalContinueWatching> {
   /**
    * Each call prepares its own statement and builds a fresh list, which is empty when no row
    * matches.
    */
   override fun invoke(_connection: SQLiteConnection): List<LocalContinueWatching> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
         // SQLite placeholders are numbered from 1, so the first type is bound to index 1 and each
         // later type to the next index.
         var _argIndex: Int = 1
         for (_item in types) {
            _stmt.bindText(_argIndex, MelneNiaDao2.toDbValue(_item))
            _argIndex++
         }
         // The limit's index comes from typesSize, not from how many types were bound. With
         // typesSize 3 the limit goes to placeholder 4, so the sql must contain exactly typesSize
         // placeholders for the types, followed by one for the limit.
         _argIndex = typesSize + 1
         _stmt.bindLong(_argIndex, limit.toLong())
         // Column positions are resolved by name once, before the loop. If a name is missing,
         // getColumnIndexOrThrow throws, and the finally block still closes the statement.
         val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
         val _columnIndexOfMotherContentId: Int = getColumnIndexOrThrow(_stmt, "motherContentId")
         val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
         val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
         val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
         val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
         val _columnIndexOfLastTitrationStart: Int = getColumnIndexOrThrow(_stmt, "lastTitrationStart")
         val _columnIndexOfExpireTime: Int = getColumnIndexOrThrow(_stmt, "expireTime")
         val _columnIndexOfCurrentSeason: Int = getColumnIndexOrThrow(_stmt, "currentSeason")
         val _columnIndexOfCurrentEpisode: Int = getColumnIndexOrThrow(_stmt, "currentEpisode")
         val _columnIndexOfNextSeason: Int = getColumnIndexOrThrow(_stmt, "nextSeason")
         val _columnIndexOfNextEpisode: Int = getColumnIndexOrThrow(_stmt, "nextEpisode")
         val _columnIndexOfNextEpisodePoster: Int = getColumnIndexOrThrow(_stmt, "nextEpisodePoster")
         val _columnIndexOfNextEpisodeContentId: Int = getColumnIndexOrThrow(_stmt, "nextEpisodeContentId")
         val _columnIndexOfCurrentReadableDuration: Int = getColumnIndexOrThrow(_stmt, "currentReadableDuration")
         val _columnIndexOfNextEpisodeReadableDuration: Int = getColumnIndexOrThrow(_stmt, "nextEpisodeReadableDuration")
         val _columnIndexOfPoster: Int = getColumnIndexOrThrow(_stmt, "poster")
         val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
         val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
         val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
         val _result: ArrayList<LocalContinueWatching> = ArrayList<LocalContinueWatching>()
         // step returns true while a current row exists, so each pass reads one row and the loop
         // ends after the last one.
         while (_stmt.step()) {
            // The id is read as a 64-bit integer and narrowed to Int. The same narrowing applies
            // to every Int column below.
            val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpMotherContentId: String? = if (_stmt.isNull(_columnIndexOfMotherContentId)) null else _stmt.getText(_columnIndexOfMotherContentId)
            // contentId is read without a null check, so the mapping treats it as a non-null
            // column.
            val _tmpContentId: String = _stmt.getText(_columnIndexOfContentId)
            val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
            val _tmpDuration: Long? = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getLong(_columnIndexOfDuration)
            val _tmpPosition: Long? = if (_stmt.isNull(_columnIndexOfPosition)) null else _stmt.getLong(_columnIndexOfPosition)
            val _tmpLastTitrationStart: Int?
            if (_stmt.isNull(_columnIndexOfLastTitrationStart)) {
               _tmpLastTitrationStart = null
            } else {
               _tmpLastTitrationStart = _stmt.getLong(_columnIndexOfLastTitrationStart).toInt()
            }
            // expireTime is likewise read without a null check and is kept as a non-null Long.
            val _tmpExpireTime: Long = _stmt.getLong(_columnIndexOfExpireTime)
            val _tmpCurrentSeason: Int? = if (_stmt.isNull(_columnIndexOfCurrentSeason)) null else _stmt.getLong(_columnIndexOfCurrentSeason).toInt()
            val _tmpCurrentEpisode: Int? = if (_stmt.isNull(_columnIndexOfCurrentEpisode)) null else _stmt.getLong(_columnIndexOfCurrentEpisode).toInt()
            val _tmpNextSeason: Int? = if (_stmt.isNull(_columnIndexOfNextSeason)) null else _stmt.getLong(_columnIndexOfNextSeason).toInt()
            val _tmpNextEpisode: Int? = if (_stmt.isNull(_columnIndexOfNextEpisode)) null else _stmt.getLong(_columnIndexOfNextEpisode).toInt()
            val _tmpNextEpisodePoster: String? = if (_stmt.isNull(_columnIndexOfNextEpisodePoster)) null else _stmt.getText(_columnIndexOfNextEpisodePoster)
            val _tmpNextEpisodeContentId: String?
            if (_stmt.isNull(_columnIndexOfNextEpisodeContentId)) {
               _tmpNextEpisodeContentId = null
            } else {
               _tmpNextEpisodeContentId = _stmt.getText(_columnIndexOfNextEpisodeContentId)
            }
            val _tmpCurrentReadableDuration: String?
            if (_stmt.isNull(_columnIndexOfCurrentReadableDuration)) {
               _tmpCurrentReadableDuration = null
            } else {
               _tmpCurrentReadableDuration = _stmt.getText(_columnIndexOfCurrentReadableDuration)
            }
            val _tmpNextEpisodeReadableDuration: String?
            if (_stmt.isNull(_columnIndexOfNextEpisodeReadableDuration)) {
               _tmpNextEpisodeReadableDuration = null
            } else {
               _tmpNextEpisodeReadableDuration = _stmt.getText(_columnIndexOfNextEpisodeReadableDuration)
            }
            val _tmpPoster: String?
            if (_stmt.isNull(_columnIndexOfPoster)) {
               _tmpPoster = null
            } else {
               _tmpPoster = _stmt.getText(_columnIndexOfPoster)
            }
            val _tmpType: MelneNiaType?
            if (_stmt.isNull(_columnIndexOfType)) {
               _tmpType = null
            } else {
               // The stored text is converted with MelneNiaDao2.fromDbValue, from the same helper
               // object whose toDbValue binds the filter types.
               _tmpType = MelneNiaDao2.fromDbValue(_stmt.getText(_columnIndexOfType))
            }
            val _tmpAge: Int?
            if (_stmt.isNull(_columnIndexOfAge)) {
               _tmpAge = null
            } else {
               _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
            }
            val _tmpCreatedAt: Long?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
               _tmpCreatedAt = null
            } else {
               _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            }
            // The constructor arguments are positional, so they must follow
            // LocalContinueWatching's parameter order. A new column has to be read above and
            // passed here in its matching position.
            _result.add(LocalContinueWatching(_tmpId, _tmpMotherContentId, _tmpContentId, _tmpTitle, _tmpDuration, _tmpPosition,
               _tmpLastTitrationStart, _tmpExpireTime, _tmpCurrentSeason, _tmpCurrentEpisode, _tmpNextSeason, _tmpNextEpisode,
               _tmpNextEpisodePoster, _tmpNextEpisodeContentId, _tmpCurrentReadableDuration, _tmpNextEpisodeReadableDuration,
               _tmpPoster, _tmpType, _tmpAge, _tmpCreatedAt))
         }
         return _result
      } finally {
         // Closing in finally releases the statement even when binding, column lookup or row
         // reading throws.
         _stmt.close()
      }
   }
}
