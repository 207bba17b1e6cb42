package androidx.compose.foundation.gestures.snapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.network.exception.ErrorMessages
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.network.exception.toApiException
import ui.extensions.makeInvisible
import ui.extensions.show2

/**
 * Builds the app's failure for a request error.
 */
class d_2() {

    companion object {
        /** Shows [view]. */
        @JvmStatic
        fun show(view: android.view.View) = view.show2()

        /** Hides [view], leaving its place empty. */
        @JvmStatic
        fun makeInvisible(view: android.view.View) = view.makeInvisible()

        /**
         * A failure with the given text, for example the server's own message on a 403 or 429, or
         * the fixed region notice on a 451. The cause is not kept.
         */
        @JvmStatic
        fun requestFailureWithMessage(statusCode: Int, cause: Throwable, message: String): JalvatecException {
            return JalvatecException(message, statusCode)
        }

        /**
         * A failure whose text is the one ErrorMessages holds for the simple class name of
         * [cause], or the text for "Exception" when it has none. Callers pass the response status
         * with the default mask 1, or leave the status to its default with mask 3 (the 0 passed
         * then only holds its place): toApiException's status of a request that got no answer.
         */
        @JvmStatic
        fun requestFailure(statusCode: Int, mask: Int, cause: Throwable): JalvatecException {
            val messages = ErrorMessages.messages
            val message = messages[cause.javaClass.simpleName] ?: messages.getValue("Exception")
            return if (mask and 2 != 0) cause.toApiException() else JalvatecException(message, statusCode)
        }

        /** The size class of a smallest screen width in dp: 0 below 600 (phones), 1 below 840, 2 from 840. */
        @JvmStatic
        fun screenSizeClass(smallestScreenWidthDp: Int): Int = if (smallestScreenWidthDp < 600) 0 else if (smallestScreenWidthDp < 840) 1 else 2

        /** The smallest width of the current screen. */
        @Composable
        fun smallestScreenWidth(): Dp = LocalConfiguration.current.smallestScreenWidthDp.dp

        /** Whether a smallest screen width is a tablet's (600dp or more, not a phone's). */
        @JvmStatic
        fun isTabletWidth(smallestScreenWidth: Dp): Boolean = smallestScreenWidth >= 600.dp

        /** [dp] in pixels on [context]'s screen. */
        @JvmStatic
        fun dpToPx(context: android.content.Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
    }
}
