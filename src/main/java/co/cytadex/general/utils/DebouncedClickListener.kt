/*
 * Wraps a click action so that taps arriving too soon after the last handled one are dropped,
 * timing them with a clock that counts from boot.
 */
package co.cytadex.general.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val onClickAction: () -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Ignore clicks within 600 ms of the last handled one
        if (SystemClock.elapsedRealtime() - lastClickTime < 600L) {
            return
        }
        onClickAction()
        // This is set after the action returns, so the window counts from the end of the action.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
