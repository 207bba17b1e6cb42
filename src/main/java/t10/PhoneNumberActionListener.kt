package t10

import android.view.KeyEvent
import android.widget.TextView
import net.jalvatec.components.customview.phonenumber.PhoneNumberView

/** The keyboard's action on the phone number submits it through the view's action listener. */
class PhoneNumberActionListener(private val view: PhoneNumberView) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        view.actionListener?.onPhoneNumberAction()
        return true
    }
}
