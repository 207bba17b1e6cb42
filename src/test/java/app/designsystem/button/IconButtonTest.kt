/*
 * Draws a large primary fill icon button with a transparent icon over a black box in the dark base
 * theme, copies the window, samples its centre and compares that pixel with the theme's fill token
 * for the state. The theme is captured during composition, so it can only be read after the first
 * render. The comparison first blends the token over black, since a translucent fill shows the
 * black behind it.
 */
package app.designsystem.button

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.brush.ProductThemeHolder
import app.brush.ProvideProductTheme
import app.design.tokens.DesignTokens
import io.siahrokh.designsystem.Mode
import io.siahrokh.designsystem.Tone
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The icon button's fill comes from the theme's shapes by its state. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconButtonTest {
    /**
     * Set inside the composition; reading it before centre() has rendered once throws.
     */
    private lateinit var tokens: DesignTokens

    /** The colour at the centre of a large neutral fill icon button on black (its icon is transparent). */
    private fun centre(state: ButtonState): Int {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProvideProductTheme(mode = Mode.Base, tone = Tone.Dark) {
                tokens = ProductThemeHolder.themeLocal.current
                // The black backdrop gives any translucent fill a known colour to blend with,
                // matching compositeOver(Color.Black) below.
                Box(Modifier.background(Color.Black)) {
                    IconButton(
                        icon = ColorPainter(Color.Transparent),
                        size = ButtonSize.Large,
                        emphasis = IconButtonEmphasis.Primary,
                        appearance = ButtonAppearance.Fill,
                        state = state,
                        onClick = {},
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        // Idles again so the copy callback posted to the main looper sets the result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PixelCopy.SUCCESS, result)
        val content = IntArray(2).also { activity.findViewById<android.view.View>(android.R.id.content).getLocationInWindow(it) }
        val density = activity.resources.displayMetrics.density
        // Samples 24 dp right and down from the content origin, the point the helper takes as the
        // button's centre.
        return bitmap.getPixel(content[0] + (24 * density).toInt(), content[1] + (24 * density).toInt())
    }

    /** The theme colour as drawn over black, within one step of rounding per channel. */
    private fun assertDrawn(expected: Color, actual: Int) {
        // Blends the token over black and packs it as ARGB; for example, a 50%-alpha white becomes
        // about 0xFF808080.
        val want = expected.compositeOver(Color.Black).toArgb()
        // Shifts 0, 8 and 16 pick the blue, green and red channels; alpha is not compared.
        for (shift in intArrayOf(0, 8, 16)) {
            // Each channel may differ by up to 2, so an expected 0x48 accepts 0x46 through 0x4A.
            val diff = ((want shr shift) and 0xFF) - ((actual shr shift) and 0xFF)
            assertTrue("expected ${Integer.toHexString(want)} but was ${Integer.toHexString(actual)}", diff in -2..2)
        }
    }

    @Test fun restAndDisabledIconButtonsTakeTheirOwnThemeFills() {
        val rest = centre(ButtonState.Rest)
        // tokens is read only here, after centre() has composed the theme.
        assertDrawn(tokens.colors.shapes.neutralFill, rest)
        val disabled = centre(ButtonState.Disable)
        assertDrawn(tokens.colors.shapes.neutralFillDisabled, disabled)
        assertNotEquals(rest, disabled)
    }
}
