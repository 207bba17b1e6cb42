package co.cytadex.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

/**
 * Base [DialogFragment] that lays its dialog window out edge to edge on API 35 and above
 * and pads the content view with the window insets instead.
 */
abstract class EdgeToEdgeDialogFragment : DialogFragment() {

    /**
     * Control whether edge-to-edge processing is applied to this dialog.
     * Defaults to `true`.
     */
    val edgeToEdgeEnabled: Boolean = true

    /**
     * Checks whether edge-to-edge should be applied for the given window:
     * API 35 and above, enabled, and a window that is not floating.
     */
    fun shouldApplyEdgeToEdge(window: Window): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || !edgeToEdgeEnabled) {
            return false
        }
        val isFloating = window.context.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsFloating)
        ).use {
            // If the attribute cannot be resolved, the window is treated as floating and stays out
            // of edge-to-edge.
            it.getBoolean(0, true)
        }
        return !isFloating
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists only once the dialog is shown, so opt it out of
        // fitting the system windows here.
        val window = dialog?.window ?: return
        if (shouldApplyEdgeToEdge(window)) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Insets are requested again after the decor stops fitting system windows, so the
            // padding listener sees the full system bar insets.
            view?.let { ViewCompat.requestApplyInsets(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = dialog?.window ?: return
        if (!shouldApplyEdgeToEdge(window)) return

        // Keep the view's current padding and add the window insets on top of it.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(left, top, right, bottom))

        // Request an initial insets dispatch, waiting for the view to be attached if needed.
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(EdgeToEdgeAttachListener(view))
        }
    }

    private class EdgeToEdgeAttachListener(
        private val view: View,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself so the insets request happens only on the first attach.
            view.removeOnAttachStateChangeListener(this)
            ViewCompat.requestApplyInsets(v)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
