/*
 * Each test opens DirectVideoActivity with a "video_url" extra that points at a playlist on a
 * local StandInServer. It pumps the main looper until the DirectTwPlayer reports VIDEO_PLAYING,
 * then drives the play and skip controls by clicking views and checks the player state and the
 * seek bar.
 */
package net.jalvatec.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.jalvatec.R
import net.jalvatec.ui.view.player.DirectTwPlayer
import net.jalvatec.ui.view.player.DirectTwPlayer.PlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import standin.StandInServer

/** The older version's direct video screen, in the started app: started with a "video_url" extra, it plays that HLS stream (a clip's, from the stand-in server). */
@RunWith(AndroidJUnit4::class)
class DirectVideoActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server here and stops
     * it in stop().
     */
    private val server = StandInServer().start()

    @After fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Polls for at most 5 seconds, running queued main-looper work and sleeping 10 ms between
     * checks so background loading can progress. On timeout it returns quietly, and the caller's
     * asserts then fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun playing(): DirectVideoActivity {
        val url = "${server.url}/hls/e5/playlist.m3u8" // the 60-second "Goal of the week"
        val intent = Intent(ApplicationProvider.getApplicationContext(), DirectVideoActivity::class.java).putExtra("video_url", url)
        // setup() moves the activity through create, start and resume, which starts playback of
        // the intent's URL.
        val activity = Robolectric.buildActivity(DirectVideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<DirectTwPlayer>(R.id.video_player_view)!!
        idleUntil { player.playerState == PlaybackState.VIDEO_PLAYING }
        return activity
    }

    @Test fun theUrlOfTheIntentPlaysAndATapOnTheActionButtonPausesIt() {
        val activity = playing()
        val player = activity.findViewById<DirectTwPlayer>(R.id.video_player_view)!!
        assertEquals(PlaybackState.VIDEO_PLAYING, player.playerState)
        // The clip lasts 60 s, so the seek bar's max is in milliseconds (60000) and the label
        // shows "1:00".
        assertEquals(60000, activity.findViewById<SeekBar>(R.id.video_seekBar_fullscreen)!!.max)
        assertEquals("1:00", activity.findViewById<TextView>(R.id.video_duration_tv)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.action_btn_rl)!!.performClick()
        assertEquals(PlaybackState.VIDEO_PAUSED, player.playerState)
    }

    @Test fun theSkipButtonsMoveFifteenSecondsAndStopAtTheEnds() {
        val activity = playing()
        val seekBar = activity.findViewById<SeekBar>(R.id.video_seekBar_fullscreen)!!
        val forward = activity.findViewById<android.view.View>(R.id.forward_fl)!!
        val backward = activity.findViewById<android.view.View>(R.id.backward_fl)!!
        // Pausing first stops the position from advancing between clicks, so each skip lands on an
        // exact multiple of 15000.
        activity.findViewById<android.view.View>(R.id.action_btn_rl)!!.performClick()

        // Backward from 0 stays at 0. Forward gives 15000. Four more would reach 75000, but the
        // position stops at 60000. One back gives 45000, and four more back would reach -15000,
        // but the position stops at 0.
        backward.performClick()
        assertEquals(0, seekBar.progress)
        forward.performClick()
        assertEquals(15000, seekBar.progress)
        repeat(4) { forward.performClick() }
        assertEquals(60000, seekBar.progress)
        backward.performClick()
        assertEquals(45000, seekBar.progress)
        repeat(4) { backward.performClick() }
        assertEquals(0, seekBar.progress)
    }
}
