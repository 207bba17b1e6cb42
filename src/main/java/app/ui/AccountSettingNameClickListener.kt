package app.ui

import android.view.View

import accountsetting.AccountSettingItemBinding

/**
 * The account settings user row's edit/save button: case 0 of the merged app.ui.SearchClickListener, moved here so
 * that it builds without that class's other cases.
 */
class AccountSettingNameClickListener(
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
            (target as AccountSettingItemViewHolder).run {
                (extra as AccountSettingItemBinding).run {
                    val text = etSearch.text
                    // onNameChanged fires only when the text differs from the saved value.
                    // onItemClickListener always fires.
                    if (text != null && userLoginState.getPhoneNumber() != text.toString()) {
                        listener.onNameChanged(text.toString())
                    }
                    onItemClickListener.invoke(etSearch.text.toString())
                }
            }
    }
}
