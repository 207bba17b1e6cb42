package app.ui

import android.view.View

/**
 * The account settings user row's picture: case 0 of the merged app.ui.SettingsClickListener, moved here so that it
 * builds without that class's other cases.
 */
class AccountSettingImageClickListener(val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
            (target as AccountSettingItemViewHolder).listener.onRetry()
    }
}
