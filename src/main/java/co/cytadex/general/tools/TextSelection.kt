package co.cytadex.general.tools

import android.widget.EditText

/** Keeps a field's text from being selected or copied (the password fields). */
fun disableTextSelection(editText: EditText) {
    editText.isLongClickable = false
    editText.setTextIsSelectable(false)
}
