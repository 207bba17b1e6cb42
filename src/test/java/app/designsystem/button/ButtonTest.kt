/*
 * Renders design-system components in a Robolectric activity under the dark base theme and checks
 * them as drawn. The button helper copies the window into a bitmap and reads one pixel, and the
 * tap test sends raw touch events to a disabled row. The main looper must be idled after composing
 * and again after the copy request before anything is read.
 */
package app.designsystem.button

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.PixelCopy
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.brush.ProvideProductTheme
import app.compose.ui.ClickableTextRow
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Tone
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The design-system button takes its background from the theme by its state. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ButtonTest {
    /** The colour drawn near the left edge of a secondary fill button in the given state. */
    private fun background(state: ButtonState): Int {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProvideProductTheme(mode = Mode.Base, tone = Tone.Dark) {
                Button(
                    text = "OK",
                    modifier = Modifier.size(200.dp, 48.dp),
                    emphasis = ButtonEmphasis.Secondary,
                    appearance = ButtonAppearance.Fill,
                    state = state,
                )
            }
        }
        // Runs the pending composition, measure and draw so the window has content before it is
        // copied.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Stays -1 unless the copy callback runs, and that callback is posted to the main looper,
        // so it lands only after the next idle.
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, result)
        // The content view's offset within the window, so the sample is measured from the button's
        // origin rather than the window's corner.
        val content = IntArray(2).also { activity.findViewById<android.view.View>(android.R.id.content).getLocationInWindow(it) }
        val density = activity.resources.displayMetrics.density
        // Converts 24 dp to pixels in both axes. For example, at density 2 a content origin of (0,
        // 50) samples (48, 98), which is inside the 48 dp tall button and near its left edge.
        return bitmap.getPixel(content[0] + (24 * density).toInt(), content[1] + (24 * density).toInt())
    }

    @Test fun restAndDisabledButtonsTakeTheirOwnThemeColours() {
        val rest = background(ButtonState.Rest)
        val disabled = background(ButtonState.Disable)
        assertEquals(0xFF48484A.toInt(), rest)
        assertEquals(0xFF2C2C2E.toInt(), disabled)
        assertNotEquals(rest, disabled)
    }

    @Test fun aDisabledTextRowIgnoresTaps() {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ClickableTextRow(Modifier.size(200.dp, 48.dp), { clicks++ }, "OK", enabled = false) }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<android.view.View>(android.R.id.content)
        val at = 24 * activity.resources.displayMetrics.density
        // Sends a down and then an up at the same point inside the row; idling afterwards lets any
        // posted click run before the count is checked.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, clicks)
    }
}
