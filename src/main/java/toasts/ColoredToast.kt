/*
 * Builds a plain TextView with the given colours and equal padding, and sets it as a short toast's
 * custom view. The caller still has to show the returned toast.
 */
package toasts

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt

/**
 * A short toast whose text is drawn in textColor on a backgroundColor box.
 */
object ColoredToast {
    fun make(
        context: Context,
        text: CharSequence,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int,
    ): Toast {
        // 12 dp in pixels: at density 2.0 this is 24 px, truncated toward zero by toInt.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val label = TextView(context).apply {
            this.text = text
            setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            setPadding(padding, padding, padding, padding)
        }
        return Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = label
        }
    }
}
