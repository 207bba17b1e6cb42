package net.jalvatec.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import net.jalvatec.R
import net.jalvatec.ui.view.player.DirectTwPlayer
import net.jalvatec.ui.view.player.DirectTwPlayer.PlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** The older version's direct video screen: started with a "video_url" extra, it plays that HLS stream. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DirectVideoActivityTest {
    private lateinit var server: HttpServer

    @Before fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/vod/playlist.m3u8") { exchange ->
            val body = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\na.ts\n#EXTINF:10.0,\nb.ts\n#EXTINF:5.5,\nc.ts\n#EXT-X-ENDLIST\n".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After fun stop() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun playing(): DirectVideoActivity {
        val url = "http://127.0.0.1:${server.address.port}/vod/playlist.m3u8"
        val intent = Intent(ApplicationProvider.getApplicationContext(), DirectVideoActivity::class.java).putExtra("video_url", url)
        val activity = Robolectric.buildActivity(DirectVideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<DirectTwPlayer>(R.id.video_player_view)!!
        idleUntil { player.playerState == PlaybackState.VIDEO_PLAYING }
        return activity
    }

    @Test fun theUrlOfTheIntentPlaysAndATapOnTheActionButtonPausesIt() {
        val activity = playing()
        val player = activity.findViewById<DirectTwPlayer>(R.id.video_player_view)!!
        assertEquals(PlaybackState.VIDEO_PLAYING, player.playerState)
        assertEquals(25500, activity.findViewById<SeekBar>(R.id.video_seekBar_fullscreen)!!.max)
        assertEquals("0:25", activity.findViewById<TextView>(R.id.video_duration_tv)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.action_btn_rl)!!.performClick()
        assertEquals(PlaybackState.VIDEO_PAUSED, player.playerState)
    }

    @Test fun theSkipButtonsMoveFifteenSecondsAndStopAtTheEnds() {
        val activity = playing()
        val seekBar = activity.findViewById<SeekBar>(R.id.video_seekBar_fullscreen)!!
        val forward = activity.findViewById<android.view.View>(R.id.forward_fl)!!
        val backward = activity.findViewById<android.view.View>(R.id.backward_fl)!!
        activity.findViewById<android.view.View>(R.id.action_btn_rl)!!.performClick()

        backward.performClick()
        assertEquals(0, seekBar.progress)
        forward.performClick()
        assertEquals(15000, seekBar.progress)
        forward.performClick()
        assertEquals(25500, seekBar.progress)
        backward.performClick()
        assertEquals(10500, seekBar.progress)
        backward.performClick()
        assertEquals(0, seekBar.progress)
    }
}
