/*
 * Logs a user_back event when Back is released. Returning false leaves the key to the dialog's
 * normal handling.
 */
package player

import android.content.DialogInterface
import android.view.KeyEvent
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

class BackKeyListener(val tracker: AnalyticsTracker) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            tracker.trackEvent("user_back")
        }
        return false
    }
}
