package com.jalvatec.kmp.analytics.nsm

import analytics.nsm.NsmStatusRepository
import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.datastore.createDataStore
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The weekly user status the app reports (NSM): kept in DataStore, worked out at start and on each 30 seconds watched. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NSMManagerTest {
    private val events = CopyOnWriteArrayList<List<Any?>>()
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args ->
        if (m.name == "trackEvent") events += listOf(args[0]) + (args[1] as Array<*>).toList()
        if (m.returnType == String::class.java) "" else null
    } as AnalyticsTracker

    // The test's own file: a store that an earlier test's app left running may resolve its path late, in this
    // test's files folder, and write the app's file there while this store first reads it (a read of a missing
    // file that another store creates meanwhile throws FileNotFoundException).
    private val store: DataStore<Preferences> = createDataStore {
        ApplicationProvider.getApplicationContext<Context>().filesDir.resolve("nsm-test.preferences_pb").absolutePath
    }

    @Before fun start() {
        // the store's first read ends before any write makes its file (a first read racing that write can fail)
        runBlocking { store.data.first() }
    }

    private fun manager() = NSMManager(NsmStatusRepository(UserStatusLocalSourceImpl(store)), tracker)

    private fun awaitUntil(check: suspend () -> Boolean) = runBlocking {
        repeat(200) { if (check()) return@runBlocking; Thread.sleep(20) }
        error("timed out")
    }

    @Test fun aFirstWatchMakesANewUserAndALaterStartInTheSameWeekKeepsIt() {
        val first = manager()
        first.initialize()
        awaitUntil { first.repository.fetchUserStatus() == UserStatus.INACTIVE_USER && first.repository.getAcquisitionWeek() != 0 }

        first.submit30SecondsWatched("live")
        awaitUntil { events.size == 1 }
        assertEquals(listOf("content_watch_30sec", "content_watch_count" to "1", "player_state" to "live"), events.single())
        runBlocking {
            assertEquals(UserStatus.NEW_USER, first.repository.fetchUserStatus())
            assertEquals(1, first.repository.getActivationFrequency())
        }

        // the next start in the same week changes nothing; a second watch only counts
        val second = manager()
        second.initialize()
        second.submit30SecondsWatched("vod")
        awaitUntil { events.size == 2 }
        runBlocking {
            assertEquals(UserStatus.NEW_USER, second.repository.fetchUserStatus())
            assertEquals(2, second.repository.getContentWatchCount())
        }
    }
}
