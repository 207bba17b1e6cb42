package co.cytadex.base

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * An [OnApplyWindowInsetsListener] that sets a view's padding to a base padding
 * plus the current window insets.
 *
 * The caller captures the original padding before installing this listener and
 * passes it here as the base to which insets are added.
 *
 * @param left   base left padding
 * @param top    base top padding
 * @param right  base right padding
 * @param bottom base bottom padding
 */
class InsetsPaddingListener(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Raw WindowInsetsCompat.Type mask
        val sysBars = insets.getInsets(647)
        // Padding is always the captured base plus the current insets, so repeated dispatches
        // replace each other rather than add up.
        root.setPadding(
            left + sysBars.left,
            top + sysBars.top,
            right + sysBars.right,
            bottom + sysBars.bottom,
        )
        return insets
    }
}
