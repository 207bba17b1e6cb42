package config

import app.config3.Setting
import app.evdetix.MelneNiaItem
import app.serializer.DataCodec
import app.settings.GlobalSettings
import com.jalvatec.kmp.room.enums.MelneNiaType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import utility.MelneNiaConfigProvider

/** Where playback resumes from a continue-watching entry: each kind of content is judged by its own remote-config thresholds. */
class MelneNiaManagerTest {

    @Test
    fun resumesUnfinishedEntriesAndRestartsFinishedOnes() {
        // Stored thresholds: VOD movies finish at 90 %, VOD serials at 95 %, kids movies at 80 %, programmes at 70 %.
        val stored = mapOf(
            "vod_continue_watch_movie_min_watch_percent" to 5, "vod_continue_watch_movie_max_watch_percent" to 90,
            "vod_continue_watch_serial_min_watch_percent" to 5, "vod_continue_watch_serial_max_watch_percent" to 95,
            "kids_continue_watch_movie_min_watch_percent" to 5, "kids_continue_watch_movie_max_watch_percent" to 80,
            "program_continue_watch_min_watch_percent" to 5, "program_continue_watch_max_watch_percent" to 70,
        )
        val codec = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataCodec::class.java)) { _, method, args ->
            if (method.name == "countItems") (args[0] as Setting.IntSetting).let { stored[it.key] ?: it.defaultValue } else null
        } as DataCodec
        val provider = MelneNiaConfigProvider(codec)
        runBlocking { provider.updateContinueWatches() }
        GlobalSettings.settings = koinApplication { modules(module { single { provider } }) }.koin

        // A ten-minute item; positions are in milliseconds, the end-titles start in seconds.
        fun resumeAt(type: MelneNiaType, position: Long, titrationStart: Int? = null) = MelneNiaManager.getLastPosition(
            MelneNiaItem(contentId = "c1", duration = 600_000L, position = position, lastTitrationStart = titrationStart, type = type)
        )

        assertEquals(510_000L, resumeAt(MelneNiaType.VOD_MOVIE, 510_000))
        assertEquals(0L, resumeAt(MelneNiaType.VOD_MOVIE, 540_000))
        assertEquals(552_000L, resumeAt(MelneNiaType.VOD_SERIAL, 552_000))
        assertEquals(0L, resumeAt(MelneNiaType.KIDS_MOVIE, 510_000))
        assertEquals(0L, resumeAt(MelneNiaType.PROGRAM, 450_000))
        assertEquals(18_000L, resumeAt(MelneNiaType.VOD_MOVIE, 18_000))
        // Once the end titles have started the entry is finished, whatever the percentage; before them it resumes.
        assertEquals(0L, resumeAt(MelneNiaType.VOD_SERIAL, 510_000, titrationStart = 500))
        assertEquals(400_000L, resumeAt(MelneNiaType.VOD_SERIAL, 400_000, titrationStart = 500))
    }
}
