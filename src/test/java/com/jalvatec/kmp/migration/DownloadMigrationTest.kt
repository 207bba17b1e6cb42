/*
 * Seeds the old download library's SQLite database, and in one test the older TwDB downloads
 * table, by hand. It then launches the app's launcher activity against StandInServer and checks
 * what the start-up migration leaves behind: entries in media3's download index, a
 * download-service intent for the unfinished download, an emptied requests table and SUCCESS in
 * the preferences DataStore. Every object comes from the Koin graph the app itself starts, which
 * stop() tears down after each test. The server's URL goes into the DataStore before each launch.
 * Waits are polling loops that idle the main looper and sleep until a condition holds or a repeat
 * count runs out.
 */
package com.jalvatec.kmp.migration

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import app.config3.AppConfigDefaults
import net.jalvatec.presentation.MainActivity
import standin.StandInServer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.jalvatec.kmp.migration.domin.download.MigrationUseCase
import kotlinx.serialization.json.Json
import net.jalvatec.domain.download.model.DownloadInformation
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.time.Duration
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import net.jalvatec.R
import net.jalvatec.newplayer.presentation.download.DownloadPlayerFragment
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import parcel.toDownloadInformationData

/** The download migration at the app's start (TWPlusApplication, the launcher activity's start-up steps): the old library's downloads move to media3. */
@RunWith(AndroidJUnit4::class)
class DownloadMigrationTest {
    /**
     * An empty compose rule owns no activity, so its finders search whatever activity the test
     * launches through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, not a stored value, so each access reaches the Koin instance running at that
     * moment rather than one stopped by an earlier test.
     */
    private val koin get() = KoinPlatform.getKoin()

    /**
     * Koin's global context stays started between tests unless stopped, and startKoin refuses to
     * start a second one, so each test's app launch needs this teardown.
     */
    @After fun stop() = stopKoin()

    /**
     * Takes one snapshot of the DataStore with first(). Until the migration writes the key this is
     * null, which the wait loops treat as not done.
     */
    private fun status() = runBlocking { koin.get<DataStore<Preferences>>().data.first()[PreferencesKeys.migrationStatus] }

    @Test fun atTheAppsStartTheOldLibrarysDownloadsMoveToMedia3AndTheMigrationIsMarkedDone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The whole object is compared after the round trip through media3's request data, so
        // every field set here must survive the migration.
        val movie = DownloadInformation.emptyData().copy(title = "m1 title", nid = 41, path = "/files/m1.mp4", type = DownloadInformation.TYPE.VOD)
        // what an install of the old app left in the download library's database: a finished and a paused download
        val file = context.getDatabasePath("LibGlobalFetchLib.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE requests (_id INTEGER PRIMARY KEY, _url TEXT, _status INTEGER, _total_bytes INTEGER, _created INTEGER, _extras TEXT)")
            // Row 7 carries the movie as JSON in _extras; its _id becomes media3's download id "7"
            // and its _total_bytes the content length checked below.
            db.execSQL("INSERT INTO requests VALUES (7, 'https://cdn.example/m1.mp4', 4, 1000, 1700000000000, ?)",
                arrayOf(Json.encodeToString(DownloadInformation.Data.serializer(), movie)))
            // Row 8 has only an empty JSON object as extras, so it carries no download
            // information, just its URL.
            db.execSQL("INSERT INTO requests VALUES (8, 'https://cdn.example/m2.mp4', 3, 2000, 1700000000001, '{}')")
        }

        // the app starts (its launcher activity's start-up steps run the migration)
        val server = StandInServer().start()
        // Written before the launch so the start-up steps already read the server's URL.
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        // The intent comes from the package manager's launcher entry, as on a real start; the !!
        // fails the test if the app declares no launcher activity.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            // At most 200 rounds: each runs posted main-thread work and sleeps 25 ms so other
            // threads can progress. Once the status reads SUCCESS the remaining rounds do nothing.
            repeat(200) { if (status() != "SUCCESS") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        }
        server.stop()
        // If the loop ran out first, this fails with whatever status was stored.
        assertEquals("SUCCESS", status())

        // the finished one stands in media3's download index with its information
        val done = koin.get<WritableDownloadIndex>().getDownload("7")!!
        assertEquals(Download.STATE_COMPLETED, done.state)
        // 1000 is row 7's _total_bytes.
        assertEquals(1000L, done.contentLength)
        assertEquals(movie, done.request.data.toDownloadInformationData())
        // the paused one goes to the media3 download service, stopped with the app's pause reason
        val added = shadowOf(context).nextStartedService
        // This action string is the one media3's DownloadService uses to add a download.
        assertEquals("androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD", added.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels but still returns
        // the extra.
        @Suppress("DEPRECATION")
        assertEquals("https://cdn.example/m2.mp4", added.getParcelableExtra<DownloadRequest>("download_request")!!.uri.toString())
        // A missing extra reads as the default 0 and fails the check.
        assertEquals(101, added.getIntExtra("stop_reason", 0))
        // and the old library keeps neither
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM requests", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        }
    }

    @Test fun theMigrationReturnsOnceItFindsItselfDone() = runBlocking {
        // Marked done before the use case runs, so it must notice this and return.
        koin.get<DataStore<Preferences>>().edit { it[PreferencesKeys.migrationStatus] = "SUCCESS" }
        // the status store's flow never ends; the run still does
        withTimeout(5_000) { koin.get<MigrationUseCase>()() }
    }

    @Test fun anOldInstallsVodDownloadOpensInThePlayerOnTheFileTheOlderDownloadsTableStores() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The path is left empty in the request's information, so the file the player gets can
        // only come from the TwDB row below.
        val movie = DownloadInformation.emptyData().copy(title = "Old Film", nid = 41, quality = "720", path = "", type = DownloadInformation.TYPE.VOD)
        // the old app's finished download, and its stored file in the older downloads table (TwDB)
        val file = context.getDatabasePath("LibGlobalFetchLib.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE requests (_id INTEGER PRIMARY KEY, _url TEXT, _status INTEGER, _total_bytes INTEGER, _created INTEGER, _extras TEXT)")
            db.execSQL("INSERT INTO requests VALUES (7, 'https://cdn.example/m1.mp4', 4, 1000, 1700000000000, ?)",
                arrayOf(Json.encodeToString(DownloadInformation.Data.serializer(), movie)))
        }
        val stored = context.filesDir.resolve("downloads/41-720.mp4").path
        // The TwDB row ties itself to the old request through request_id 7, and its nid '41' and
        // quality '720' match the movie. The key and iv blobs fill NOT NULL columns.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("TwDB"), null).use { db ->
            db.execSQL("CREATE TABLE Downloads (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, nid TEXT NOT NULL, request_id INTEGER NOT NULL, quality TEXT NOT NULL, link TEXT NOT NULL, content_token TEXT NOT NULL, key BLOB NOT NULL, iv BLOB NOT NULL, path TEXT NOT NULL, age TEXT NOT NULL)")
            db.execSQL("INSERT INTO Downloads VALUES (1, '41', 7, '720', 'https://cdn.example/m1.mp4', 't', x'01', x'02', ?, '19')", arrayOf(stored))
        }
        val server = StandInServer().start()
        koin.get<DataStore<Preferences>>().edit { it[stringPreferencesKey(AppConfigDefaults.sazehFirstDomain.key)] = server.url }
        // onActivity runs its block on the main thread, so the helper below idles the main looper
        // from there.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            scenario.onActivity { activity ->
                fun await(done: () -> Boolean) {
                    repeat(1500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(10) }
                    error("timed out")
                }
                // Waits for the migration and for the splash's loadingFlow to read true.
                await { status() == "SUCCESS" && activity.splashViewModel.loadingFlow.value }
                // The access token is stored before the library tab is selected.
                signIn(server)
                // the library tab lists the migrated film; a tap opens the offline player on the stored file
                activity.binding.bottomNavigation.selectedItemId = R.id.navigation_library
                // fetchSemanticsNodes returns an empty list instead of throwing, which lets this
                // serve as a polling condition.
                await { compose.onAllNodesWithText("Old Film", substring = true).fetchSemanticsNodes().isNotEmpty() }
                // An exact-text finder that throws unless exactly one node matches.
                compose.onNodeWithText("Old Film").performClick()
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
                // The safe cast and null-safe chain give null until the primary destination is the
                // DownloadPlayerFragment and its view binding exists.
                fun player() = (host.childFragmentManager.primaryNavigationFragment as? DownloadPlayerFragment)?.binding?.twPlayerView?.contentPlayer
                await { player()?.currentMediaItem != null }
                // The media item's URI text must equal the plain path the TwDB row stores.
                assertEquals(stored, player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            }
        }
        // Releasing the DownloadManager stops its internal thread once the activity is closed.
        koin.get<androidx.media3.exoplayer.offline.DownloadManager>().release()
        server.stop()
    }

    /** Signed in as the seed's u1 (the server's code sign-in). */
    private fun signIn(server: StandInServer) = runBlocking {
        // The same named gateway client the app uses, so relative paths resolve to the server's
        // URL.
        val client = koin.get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        // Step one posts the phone number and returns a pending token. The server keeps, under
        // that token, a pair whose second element is the code.
        val pending = client.post("/shenaseh/api/v2/auth/step-one") {
            contentType(ContentType.Application.Json); setBody(JsonObject(mapOf("phone" to JsonPrimitive("09120000001"))))
        }.body<JsonObject>()["token"]!!.jsonPrimitive.content
        // Step two trades the pending token and code for an access token; the lookup below throws
        // if the server holds no code for that token.
        val access = client.post("/shenaseh/api/v2/auth/step-two") {
            contentType(ContentType.Application.Json)
            setBody(JsonObject(mapOf("token" to JsonPrimitive(pending), "verifyCode" to JsonPrimitive(server.otps.getValue(pending).second))))
        }.body<JsonObject>()["access_token"]!!.jsonPrimitive.content
        // Stored under the key the app's client reads, which makes later requests signed in as u1.
        koin.get<DataStore<Preferences>>().edit { it[PreferencesKeys.token] = access }
    }
}
