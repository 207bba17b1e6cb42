package t10

import android.view.KeyEvent
import android.widget.TextView
import co.cytadex.general.tools.hideKeyboard
import net.jalvatec.components.customview.phonenumber.PhoneNumberView

/** The keyboard's action on the phone number closes the keyboard. */
class PhoneNumberEditorActionListener(private val view: PhoneNumberView) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        hideKeyboard(view)
        return false
    }
}
