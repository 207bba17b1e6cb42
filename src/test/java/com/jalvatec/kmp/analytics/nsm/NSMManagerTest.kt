package com.jalvatec.kmp.analytics.nsm

import analytics.nsm.NsmStatusRepository
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.datastore.di.datastoreModule
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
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

    @Before fun start() {
        startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(datastoreModule) }
        // the store's first read ends before any write makes its file (a first read racing that write can fail)
        runBlocking { KoinPlatform.getKoin().get<DataStore<Preferences>>().data.first() }
    }
    @After fun stop() { stopKoin() }

    private fun manager() = NSMManager(NsmStatusRepository(UserStatusLocalSourceImpl(KoinPlatform.getKoin().get<DataStore<Preferences>>())), tracker)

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
