package androidx.compose.foundation.gestures.snapping

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.network.exception.ErrorMessages
import com.jalvatec.kmp.network.exception.JalvatecException

/**
 * Builds the app's failure for a request error.
 */
class d_2() {

    /** The merged body this instance runs: 5 is the live list's background gradient. */
    constructor(@Suppress("UNUSED_PARAMETER") tag: Int) : this()

    /**
     * The colour at step [index] of [size] on the way from the first colour of [colors] to the
     * second (index 0 is the first colour, index size the second).
     */
    fun z(colors: Pair<String, String>, index: Int, size: Int): Int {
        val from = Color.parseColor(colors.first)
        val to = Color.parseColor(colors.second)
        val f = if (size <= 0) 0f else index.coerceIn(0, size).toFloat() / size
        fun mix(shift: Int) = ((from shr shift and 0xff) + ((to shr shift and 0xff) - (from shr shift and 0xff)) * f).toInt() shl shift
        return mix(24) or mix(16) or mix(8) or mix(0)
    }

    companion object {
        /** Shows [view]. */
        @JvmStatic
        fun K(view: android.view.View) {
            view.visibility = android.view.View.VISIBLE
        }

        /** Hides [view], leaving its place empty. */
        @JvmStatic
        fun y(view: android.view.View) {
            view.visibility = android.view.View.INVISIBLE
        }

        /**
         * A failure with the given text, for example the server's own message on a 403 or 429, or
         * the fixed region notice on a 451. The cause is not kept.
         */
        @JvmStatic
        fun G(statusCode: Int, cause: Throwable, message: String): JalvatecException {
            return JalvatecException(message, statusCode)
        }

        /**
         * A failure whose text is the one ErrorMessages holds for the simple class name of
         * [cause], or the text for "Exception" when it has none. Callers pass the response status,
         * or 0 when there is none, with the default mask 1 or 3.
         */
        @JvmStatic
        fun H(statusCode: Int, mask: Int, cause: Throwable): JalvatecException {
            val messages = ErrorMessages.messages
            val message = messages[cause.javaClass.simpleName] ?: messages.getValue("Exception")
            return JalvatecException(message, statusCode)
        }

        /** The size class of a smallest screen width in dp: 0 below 600 (phones), 1 below 840, 2 from 840. */
        @JvmStatic
        fun B(smallestScreenWidthDp: Int): Int = if (smallestScreenWidthDp < 600) 0 else if (smallestScreenWidthDp < 840) 1 else 2

        /** The smallest width of the current screen. */
        @Composable
        fun x(): Dp = LocalConfiguration.current.smallestScreenWidthDp.dp

        /** Whether a smallest screen width is a tablet's (600dp or more, not a phone's). */
        @JvmStatic
        fun B(smallestScreenWidth: Dp): Boolean = smallestScreenWidth >= 600.dp

        /** [dp] in pixels on [context]'s screen. */
        @JvmStatic
        fun q(context: android.content.Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
    }
}
