/*
 * Adapts TextWatcher to a single callback: each onTextChanged hands the current text to listener,
 * and the before and after hooks do nothing.
 */
package co.cytadex.general.tools

import android.text.Editable
import android.text.TextWatcher

class CharSequenceWatcher(private val listener: (CharSequence?) -> Unit) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
