// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2

import android.database.sqlite.SQLiteDatabase
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.Func

/**
 * The library's instance. The stand-in answers from the database the library keeps for its namespace
 * (`<namespace>.db`, table `requests`): the downloads an install of the old app left there.
 */
interface Fetch {
    /** All downloads of the namespace; the stand-in calls [func] on the calling thread. */
    fun getDownloads(func: Func<List<Download>>): Fetch

    /** Takes the download out of the library's database; its file stays. */
    fun remove(id: Int): Fetch

    companion object Impl {
        private val lock = Any()
        private var defaultConfiguration: FetchConfiguration? = null
        private var defaultInstance: Fetch? = null

        fun setDefaultInstanceConfiguration(fetchConfiguration: FetchConfiguration) {
            synchronized(lock) { defaultConfiguration = fetchConfiguration }
        }

        fun getDefaultInstance(): Fetch = synchronized(lock) {
            val configuration = checkNotNull(defaultConfiguration) { "Global Fetch Configuration not set" }
            defaultInstance?.takeIf { (it as DatabaseFetch).configuration === configuration }
                ?: DatabaseFetch(configuration).also { defaultInstance = it }
        }
    }
}

private class DatabaseFetch(val configuration: FetchConfiguration) : Fetch {
    private fun <T> database(block: (SQLiteDatabase) -> T): T? {
        val file = configuration.appContext.getDatabasePath("${configuration.namespace}.db")
        if (!file.exists()) return null
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use(block)
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val downloads = database { db ->
            db.rawQuery("SELECT _id, _url, _status, _total_bytes, _created, _extras FROM requests", null).use { row ->
                buildList<Download> {
                    while (row.moveToNext()) add(DownloadInfo(row.getInt(0), row.getString(1),
                        Status.valueOf(row.getInt(2)), row.getLong(3), row.getLong(4), Extras(row.getString(5) ?: "{}")))
                }
            }
        }
        func.call(downloads ?: emptyList())
        return this
    }

    override fun remove(id: Int): Fetch {
        database { db -> db.delete("requests", "_id = ?", arrayOf(id.toString())) }
        return this
    }
}

private data class DownloadInfo(override val id: Int, override val url: String, override val status: Status,
    override val total: Long, override val created: Long, override val extras: Extras) : Download
