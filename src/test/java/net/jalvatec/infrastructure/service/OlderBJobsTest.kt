package net.jalvatec.infrastructure.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import lib.core.data.UpdateRepository
import net.jalvatec.infrastructure.helper.AccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The older Java version's jobs against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OlderBJobsTest {
    private lateinit var server: StandInServer

    @Before fun start() {
        server = StandInServer().start()
        // the one setting that points the version's server at this machine
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("update_repository", Context.MODE_PRIVATE)
            .edit().putString("base_url", server.url).commit()
    }

    @After fun stop() = server.stop()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test fun updatingServicePollsTheLivePageAndTheRouterConfig() {
        Robolectric.buildService(UpdatingService::class.java).create().startCommand(0, 1)
        waitFor("the live page") { AccountManager.getInstance().livePageItems.isNotEmpty() }
        assertEquals(listOf("Channel Three", "Channel Five"), AccountManager.getInstance().livePageItems.map { it.name })
        waitFor("the router config") { UpdateRepository(ApplicationProvider.getApplicationContext()).routerConfig != null }
    }
}
