package net.jalvatec.commons.designsystem.component

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The count-down: time left until the end, and the finish callback once the end has passed. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CountdownComponentTest {
    private fun count(end: Long): Pair<Long, Int> {
        var finished = 0
        var left = -1L
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { left = countdownTimer(end) { finished++ } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The timer's next tick would come back on Compose's shared main dispatcher after this test has ended and the
        // looper has been reset, which leaves that dispatcher stalled for every later test: the activity ends it here.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return left to finished
    }

    @Test fun endInThePastFinishesAtOnce() {
        assertEquals(0L to 1, count(System.currentTimeMillis() - 5_000))
    }

    @Test fun endAheadCountsTheTimeLeft() {
        val (left, finished) = count(System.currentTimeMillis() + 60_000)
        assertTrue("left=$left", left in 50_000..60_000)
        assertEquals(0, finished)
    }
}
