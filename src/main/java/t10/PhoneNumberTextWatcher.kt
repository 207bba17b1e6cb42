package t10

import android.text.Editable
import android.text.TextWatcher
import net.jalvatec.components.customview.phonenumber.PhoneNumberView

/** Recolours the phone number view's underline each time its country code changes. */
class PhoneNumberTextWatcher(private val view: PhoneNumberView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.updateLineColor(s ?: "")
    }
}
