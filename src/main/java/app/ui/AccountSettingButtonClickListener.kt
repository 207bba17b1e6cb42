package app.ui

import android.view.View

/**
 * An account settings row (active devices, password, delete account): case 0 of the merged
 * app.ui.MultiActionClickListener, moved here so that it builds without that class's other cases.
 */
class AccountSettingButtonClickListener(val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
            (target as AccountSettingButtonViewHolder).run {
                when (bindingAdapterPosition) {
                    1 -> listener.onPrevious()
                    2 -> listener.onDismiss()
                    else -> listener.onConfirm()
                    }
                }
    }
}
