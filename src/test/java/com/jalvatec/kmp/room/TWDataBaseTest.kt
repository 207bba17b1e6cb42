/*
 * Builds the app's Room database through getDatabaseBuilder under Robolectric and checks its
 * recent-search and continue-watching DAOs. A third test opens a file written at schema version 5.
 * The database is built lazily on first use, so a test can put an older file at the database path
 * before the build, as putVersion5Database does. close() closes each test's database.
 */
package com.jalvatec.kmp.room

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.catalog.LocalContinueWatching
import com.jalvatec.kmp.room.di.getDatabaseBuilder
import com.jalvatec.kmp.room.enums.MelneNiaType
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import search.ProductMostSearchedDTO

/** TW_DataBase.db as the app builds it: recent searches, continue watching, and the step from version 5. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TWDataBaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so nothing is opened until a test first touches db. The version-5 test relies on this
     * to write its file before the build.
     */
    private val db by lazy { getDatabaseBuilder(context).build() }

    @After fun close() = db.close()

    @Test fun recentSearchesAreKeptTrimmedAndFilteredByAge() = runBlocking {
        val local = SearchLocalDataSourceImpl(db.productMostSearchedDao(), Dispatchers.IO)
        // With a limit of 2, inserting a, b and c leaves only two rows, read back newest first as
        // c and b.
        listOf("a", "b", "c").forEach { local.insertMainRecentSearch(ProductMostSearchedDTO(contentID = it, title = it, isKids = false), 2) }
        assertEquals(listOf("c", "b"), local.getMainRecentSearch().first().map { it.contentID })
        local.insertKidsRecentSearch(ProductMostSearchedDTO(contentID = "k1", age = 5, isKids = true), 10)
        local.insertKidsRecentSearch(ProductMostSearchedDTO(contentID = "k2", age = 12, isKids = true), 10)
        // Both kids' rows fit within the limit of 10. The age argument of 7 keeps k1, at age 5,
        // and leaves out k2, at age 12.
        assertEquals(listOf("k1"), local.getKidsResentSearch(7).first().map { it.contentID })
        local.clearMainRecentSearch()
        assertEquals(emptyList<Any>(), local.getMainRecentSearch().first())
    }

    @Test fun continueWatchingRowsAreStoredReadAndRetyped() = runBlocking {
        val dao = db.melneNiaDao()
        // Only contentId and createdAt vary between rows. Both rows share motherContentId serial-1
        // and type VOD_SERIAL, and the 300 in sixth place is the position read back below.
        fun row(contentId: String, createdAt: Long) = LocalContinueWatching(0, "serial-1", contentId, "Ep", 1200, 300, null,
            Long.MAX_VALUE, 1, 2, null, null, null, null, null, null, null, MelneNiaType.VOD_SERIAL, null, createdAt)
        dao.upsert(row("ep1", 1))
        val id = dao.insertAndGetId(row("ep2", 2))
        // ep1 took id 1 through upsert, so the next generated id is 2.
        assertEquals(2L, id)
        assertEquals(300L, dao.findById("ep1")!!.position)
        // ep2 comes first because its createdAt of 2 is the later of the two.
        assertEquals("ep2", dao.observeById("serial-1").first().first().contentId)
        assertEquals(listOf("ep2"), dao.observeLatest(1, listOf(MelneNiaType.VOD_SERIAL)).first().map { it.contentId })
        // Retyping by the mother id moves both rows to ARCHIVE. A query for VOD_SERIAL then finds
        // none, and ep1 reads back as ARCHIVE.
        dao.updateWatchType("serial-1", MelneNiaType.ARCHIVE)
        assertEquals(emptyList<Any>(), dao.observeByIds(listOf(MelneNiaType.VOD_SERIAL)).first())
        assertEquals(MelneNiaType.ARCHIVE, dao.getMelneNia("ep1")!!.type)
        assertNull(dao.findById("nothing"))
    }

    @Test fun aVersion5DatabaseKeepsItsSearchesWhenItOpens() = runBlocking {
        // This must run before db is first touched, so that the builder opens this file instead of
        // creating a new one.
        putVersion5Database(context)
        // its rows come unflagged (is_kids NULL), which only the kids' list reads
        val rows = SearchLocalDataSourceImpl(db.productMostSearchedDao(), Dispatchers.IO).getKidsResentSearch(7).first()
        assertEquals("Old search", rows.single().title)
        assertNull(rows.single().isKids)
    }

    companion object {
        /** Puts a version-5 TW_DataBase.db (one recent search, "Old search", age 3) where the app opens it. */
        fun putVersion5Database(context: android.content.Context) {
            // getDatabasePath only gives a path, so the parent folder is created in case it does
            // not exist yet.
            val file = context.getDatabasePath("TW_DataBase.db").apply { parentFile!!.mkdirs() }
            // use closes the raw connection before the builder opens the same file.
            SQLiteDatabase.openOrCreateDatabase(file, null).use {
                // In this older layout, the search table has no is_kids column.
                it.execSQL("CREATE TABLE `ProductMostSearched` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_id` TEXT, `nid` INTEGER, `title` TEXT, `poster` TEXT, `type` TEXT, `category` TEXT, `country` TEXT, `dooble` TEXT, `genre` TEXT, `age` INTEGER DEFAULT NULL)")
                it.execSQL("CREATE UNIQUE INDEX `index_ProductMostSearched_content_id` ON `ProductMostSearched` (`content_id`)")
                it.execSQL("CREATE TABLE `ContinueWatching` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `motherContentId` TEXT, `contentId` TEXT NOT NULL, `title` TEXT, `duration` INTEGER, `position` INTEGER, `lastTitrationStart` INTEGER, `expireTime` INTEGER NOT NULL, `currentSeason` INTEGER, `currentEpisode` INTEGER, `nextSeason` INTEGER, `nextEpisode` INTEGER, `nextEpisodePoster` TEXT, `nextEpisodeContentId` TEXT, `currentReadableDuration` TEXT, `nextEpisodeReadableDuration` TEXT, `poster` TEXT, `type` TEXT, `age` INTEGER, `createdAt` INTEGER)")
                it.execSQL("CREATE INDEX `index_ContinueWatching_motherContentId_createdAt` ON `ContinueWatching` (`motherContentId`, `createdAt`)")
                it.execSQL("CREATE UNIQUE INDEX `index_ContinueWatching_contentId` ON `ContinueWatching` (`contentId`)")
                it.execSQL("INSERT INTO ProductMostSearched (content_id, title, age) VALUES ('old', 'Old search', 3)")
                // Writes SQLite's user_version. Room compares it with its own schema version when
                // it opens the file, to decide whether to migrate.
                it.version = 5
            }
        }
    }
}
