/*
 * Reads and writes ContinueWatching rows as LocalContinueWatching entities by hand, using Room's
 * SQLiteConnection API. Writes go through insertAdapter, or through prepared UPDATE and DELETE
 * statements, inside performSuspending as write transactions. Reads pair a SQL string with a
 * binder through query, so that readRows turns result rows into entities. Those reads either run
 * once through performSuspending or re-run through createFlow whenever the ContinueWatching table
 * changes. The type column holds enum name text, written by toDbValue and read back by
 * fromDbValue, so the two must stay in step. getMetaDao hands its statement to
 * MelneNiaPagingSource, which reads its pages back through readRows.
 */
package app.melnenia

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.enums.MelneNiaType
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class MelneNiaDao2(val database: RoomDatabase) : MelneNiaDao {

    /**
     * Writes one entity with INSERT OR REPLACE, so SQLite deletes any row that clashes on a unique
     * or primary key and stores the new one in its place. nullif stores an id of 0 as NULL.
     */
    val insertAdapter = object : EntityInsertAdapter<LocalContinueWatching>() {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `ContinueWatching` (`id`,`motherContentId`,`contentId`,`title`,`duration`,`position`,`lastTitrationStart`,`expireTime`,`currentSeason`,`currentEpisode`,`nextSeason`,`nextEpisode`,`nextEpisodePoster`,`nextEpisodeContentId`,`currentReadableDuration`,`nextEpisodeReadableDuration`,`poster`,`type`,`age`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds the 20 placeholders in the column order of createQuery, so index n here must match
        // the nth column name. Reordering either side puts values into the wrong columns. Nullable
        // fields bind SQL NULL, while contentId and expireTime are always bound as given.
        override fun bind(statement: SQLiteStatement, entity: LocalContinueWatching) {
            statement.bindLong(1, entity.id.toLong())
            val _tmpMotherContentId = entity.motherContentId
            if (_tmpMotherContentId == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpMotherContentId)
            }
            statement.bindText(3, entity.contentId)
            val _tmpTitle = entity.title
            if (_tmpTitle == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpTitle)
            }
            val _tmpDuration = entity.duration
            if (_tmpDuration == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpDuration.toLong())
            }
            val _tmpPosition = entity.position
            if (_tmpPosition == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpPosition.toLong())
            }
            val _tmpLastTitrationStart = entity.lastTitrationStart
            if (_tmpLastTitrationStart == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpLastTitrationStart.toLong())
            }
            statement.bindLong(8, entity.expireTime)
            val _tmpCurrentSeason = entity.currentSeason
            if (_tmpCurrentSeason == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmpCurrentSeason.toLong())
            }
            val _tmpCurrentEpisode = entity.currentEpisode
            if (_tmpCurrentEpisode == null) {
                statement.bindNull(10)
            } else {
                statement.bindLong(10, _tmpCurrentEpisode.toLong())
            }
            val _tmpNextSeason = entity.nextSeason
            if (_tmpNextSeason == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmpNextSeason.toLong())
            }
            val _tmpNextEpisode = entity.nextEpisode
            if (_tmpNextEpisode == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, _tmpNextEpisode.toLong())
            }
            val _tmpNextEpisodePoster = entity.nextEpisodePoster
            if (_tmpNextEpisodePoster == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpNextEpisodePoster)
            }
            val _tmpNextEpisodeContentId = entity.nextEpisodeContentId
            if (_tmpNextEpisodeContentId == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpNextEpisodeContentId)
            }
            val _tmpCurrentReadableDuration = entity.currentReadableDuration
            if (_tmpCurrentReadableDuration == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpCurrentReadableDuration)
            }
            val _tmpNextEpisodeReadableDuration = entity.nextEpisodeReadableDuration
            if (_tmpNextEpisodeReadableDuration == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpNextEpisodeReadableDuration)
            }
            val _tmpPoster = entity.poster
            if (_tmpPoster == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, _tmpPoster)
            }
            val _tmpType = entity.type
            if (_tmpType == null) {
                statement.bindNull(18)
            } else {
                // The enum is stored as its name text, for example VOD_SERIAL as "VOD_SERIAL". The
                // type filters in the queries below compare against this text.
                statement.bindText(18, toDbValue(_tmpType))
            }
            val _tmpAge = entity.age
            if (_tmpAge == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmpAge.toLong())
            }
            val _tmpCreatedAt = entity.createdAt
            if (_tmpCreatedAt == null) {
                statement.bindNull(20)
            } else {
                statement.bindLong(20, _tmpCreatedAt)
            }
        }
    }

    val updateAdapter = object : EntityInsertAdapter<LocalContinueWatching>() {
        override fun bind(statement: SQLiteStatement, entity: LocalContinueWatching) {
            TODO("Not yet implemented")
        }

        override fun createQuery(): String {
            TODO("Not yet implemented")
        }

    }

    companion object {
    /**
     * The when has no else branch, so adding a constant to MelneNiaType stops this from compiling
     * until the new constant is mapped here.
     */
    fun toDbValue(value: MelneNiaType): String = when (value) {
        MelneNiaType.PROGRAM -> "PROGRAM"
        MelneNiaType.ARCHIVE -> "ARCHIVE"
        MelneNiaType.VOD_MOVIE -> "VOD_MOVIE"
        MelneNiaType.VOD_SERIAL -> "VOD_SERIAL"
        MelneNiaType.KIDS_MOVIE -> "KIDS_MOVIE"
        MelneNiaType.KIDS_SERIAL -> "KIDS_SERIAL"
    }

    /**
     * Inverse of toDbValue. Any other text, including a different case such as "program", throws
     * IllegalArgumentException. Because readRows calls this for each row, one bad type value fails
     * the whole read.
     */
    fun fromDbValue(value: String): MelneNiaType = when (value) {
        "PROGRAM" -> MelneNiaType.PROGRAM
        "ARCHIVE" -> MelneNiaType.ARCHIVE
        "VOD_MOVIE" -> MelneNiaType.VOD_MOVIE
        "VOD_SERIAL" -> MelneNiaType.VOD_SERIAL
        "KIDS_MOVIE" -> MelneNiaType.KIDS_MOVIE
        "KIDS_SERIAL" -> MelneNiaType.KIDS_SERIAL
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    fun melneNiaTypeToString(value: MelneNiaType): String = toDbValue(value)
    }

    /** The statement's rows as entities; the type column is read through fromDbValue. */
    fun readRows(connection: SQLiteConnection, query: RoomRawQuery): List<LocalContinueWatching> {
        // Prepares the SQL, applies the query's binder, then steps through the rows. The finally
        // block closes the statement even when binding, a column lookup or a conversion throws.
        val _stmt = connection.prepare(query.sql)
        try {
            query.getBindingFunction()(_stmt)
            // Both helpers look the column up by name on every call and return null for SQL NULL.
            // A column missing from the result throws, so every query passed here must select all
            // entity columns, as SELECT * and cw.* do.
            fun text(name: String) = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
            fun long(name: String) = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it) }
            val _result = ArrayList<LocalContinueWatching>()
            while (_stmt.step()) {
                // id, contentId and expireTime are taken with !!, so a NULL in any of them throws
                // NullPointerException. id, lastTitrationStart, the season and episode fields and
                // age are narrowed with toInt, which keeps only the low 32 bits.
                _result.add(LocalContinueWatching(long("id")!!.toInt(), text("motherContentId"), text("contentId")!!, text("title"),
                    long("duration"), long("position"), long("lastTitrationStart")?.toInt(), long("expireTime")!!,
                    long("currentSeason")?.toInt(), long("currentEpisode")?.toInt(), long("nextSeason")?.toInt(),
                    long("nextEpisode")?.toInt(), text("nextEpisodePoster"), text("nextEpisodeContentId"),
                    text("currentReadableDuration"), text("nextEpisodeReadableDuration"), text("poster"),
                    text("type")?.let { fromDbValue(it) }, long("age")?.toInt(), long("createdAt")))
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Turns SQL and a binder into the connection function that performSuspending and createFlow
     * run. Each run builds a new RoomRawQuery and prepares a new statement.
     */
    private fun query(sql: String, bind: (SQLiteStatement) -> Unit): (SQLiteConnection) -> List<LocalContinueWatching> =
        { readRows(it, RoomRawQuery(sql, bind)) }

    override suspend fun upsert(item: LocalContinueWatching) {
        performSuspending(database, false, true) { insertAdapter.insert(it, item) }
    }

    /**
     * Returns the rowid that SQLite reports for the row just written, in the same write
     * transaction as upsert.
     */
    override suspend fun insertAndGetId(item: LocalContinueWatching): Long = performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, item) }

    override fun observeById(motherContentId: String): Flow<List<LocalContinueWatching>> {
        val _tables = arrayOf("ContinueWatching")
        // Returns rows for one motherContentId, newest createdAt first. createFlow runs the query
        // again and emits a new list after each change to ContinueWatching.
        val _statement = query("SELECT * FROM ContinueWatching WHERE motherContentId = ? ORDER BY createdAt DESC") { it.bindText(1, motherContentId) }
        return createFlow(database, false, _tables, _statement)
    }

    override suspend fun getMelneNia(contentId: String): LocalContinueWatching? {
        val _statement = query("SELECT * FROM ContinueWatching WHERE contentId = ? LIMIT 1") { it.bindText(1, contentId) }
        // Runs read-only, outside a transaction, and firstOrNull turns zero rows into null. LIMIT
        // 1 has no ORDER BY, so when several rows share a contentId, SQLite chooses which one is
        // returned.
        return performSuspending(database, true, false, _statement).firstOrNull()
    }

    override fun getMetaDao(): MelneNiaPagingSource {
        // Keeps every VOD_MOVIE row, and of the VOD_SERIAL rows only those at their
        // motherContentId group's latest createdAt. The LEFT JOIN lets movies pass whether or not
        // they match, while a serial needs a match. Example: serial rows for s1 at createdAt 10
        // and 20 keep only the 20 row, but two rows both at 20 both stay. Serial rows with a NULL
        // motherContentId or NULL createdAt never match, so they are dropped. id DESC breaks
        // createdAt ties so that page order stays fixed.
        val _sql = """
SELECT cw.*
FROM ContinueWatching cw
LEFT JOIN (
    SELECT motherContentId, MAX(createdAt) AS maxCreatedAt
    FROM ContinueWatching
    WHERE type = ?
    GROUP BY motherContentId
) latest
ON cw.motherContentId = latest.motherContentId
AND cw.createdAt = latest.maxCreatedAt
WHERE
    cw.type = ?
    OR (
        cw.type = ?
        AND latest.maxCreatedAt IS NOT NULL
    )
ORDER BY cw.createdAt DESC, cw.id DESC
"""

        // Placeholders bind in SQL order: 1 limits the subquery to serials, 2 admits movies, and 3
        // admits serials that matched their group's latest row.
        val _statement = RoomRawQuery(_sql) {
            it.bindText(1, toDbValue(MelneNiaType.VOD_SERIAL))
            it.bindText(2, toDbValue(MelneNiaType.VOD_MOVIE))
            it.bindText(3, toDbValue(MelneNiaType.VOD_SERIAL))
        }

        val _tables = arrayOf("ContinueWatching")

        return MelneNiaPagingSource(_statement, this, database, _tables)
    }

    override fun observeLatest(
        limit: Int,
        types: List<MelneNiaType>
    ): Flow<List<LocalContinueWatching>> {
        // Builds one IN placeholder per type, with the LIMIT placeholder last. With types
        // [VOD_MOVIE, KIDS_MOVIE] the SQL reads IN (?,?) and LIMIT takes index 3. An empty list
        // gives IN (), which SQLite treats as matching no row.
        val _inputSize = types.size
        val _sql = buildString {
            append("\n")
            append("    SELECT * FROM ContinueWatching\n")
            append("    WHERE type IN (")
            appendPlaceholders(this, _inputSize)
            append(")")
            append("\n")
            append("    ORDER BY createdAt DESC")
            append("\n")
            append("    LIMIT ")
            append("?")
            append("\n")
        }
        val _tables = arrayOf("ContinueWatching")
        val _statement = MelneNiaQuery(_sql, types, this, _inputSize, limit)
        return createFlow(database, false, _tables, _statement)
    }

    override suspend fun findById(id: String): LocalContinueWatching? {
        val _statement = query("SELECT * FROM ContinueWatching WHERE contentId = ? LIMIT 1") { it.bindText(1, id) }
        return performSuspending(database, true, false, _statement).firstOrNull()
    }

    override fun observeByIds(types: List<MelneNiaType>): Flow<List<LocalContinueWatching>> {
        val _sql = buildString {
            append("\n")
            append("    SELECT * FROM ContinueWatching\n")
            append("    WHERE type IN (")
            appendPlaceholders(this, types.size)
            append(")")
            append("\n")
            append("    ORDER BY createdAt DESC")
            append("\n")
        }
        val _tables = arrayOf("ContinueWatching")
        // Binds type names at indexes 1..n in list order. There is no LIMIT, so every matching row
        // is read again after each table change.
        val _statement = query(_sql) { types.forEachIndexed { i, type -> it.bindText(i + 1, toDbValue(type)) } }
        return createFlow(database, false, _tables, _statement)
    }

    override fun observeRange(
        olderThan: Int,
        newerThan: Int,
        types: List<MelneNiaType>
    ): Flow<List<LocalContinueWatching>> {
        val _inputSize = types.size
        val _sql = buildString {
            append("\n")
            append("    SELECT * FROM ContinueWatching\n")
            append("    WHERE type IN (")
            appendPlaceholders(this, _inputSize)
            append(")")
            append("\n")
            // Rows with a NULL age always pass this check. Any other row needs an age of at most
            // the bound value.
            append("      AND (age IS NULL OR age <= ")
            append("?")
            append(")")
            append("\n")
            append("    ORDER BY createdAt DESC")
            append("\n")
            append("    LIMIT ")
            append("?")
            append("\n")
            append("    ")
        }
        val _tables = arrayOf("ContinueWatching")
        // Indexes follow the SQL: type names at 1..n, olderThan at n+1 as the age bound, and
        // newerThan at n+2 as the LIMIT. Example: with two types, olderThan goes to index 3 and
        // newerThan to index 4, so a newerThan of 5 returns at most five rows.
        val _statement = query(_sql) {
            types.forEachIndexed { i, type -> it.bindText(i + 1, toDbValue(type)) }
            it.bindLong(_inputSize + 1, olderThan.toLong())
            it.bindLong(_inputSize + 2, newerThan.toLong())
        }
        return createFlow(database, false, _tables, _statement)
    }

    override suspend fun updateWatchType(
        motherContentId: String,
        newType: MelneNiaType
    ) {
        // Sets the new type on every row that shares motherContentId, in one write transaction. A
        // single step runs the UPDATE, and use closes the statement even if binding throws. When
        // no row matches, the table is left unchanged.
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE ContinueWatching SET type = ? WHERE motherContentId = ?").use {
                it.bindText(1, toDbValue(newType))
                it.bindText(2, motherContentId)
                it.step()
            }
        }
    }

    override suspend fun getAll(): List<LocalContinueWatching> =
        performSuspending(database, true, false, query("SELECT * FROM ContinueWatching") { })

    override suspend fun delete(id: Int) {
        // Deletes by the id column, not by contentId. An id that matches no row deletes nothing
        // and does not throw.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM ContinueWatching WHERE id = ?").use {
                it.bindLong(1, id.toLong())
                it.step()
            }
        }
    }
}
