/*
 * Builds a dialog from a custom layout whose title, message, optional note and two buttons are
 * filled from public properties. Callers set the properties first and then call setupViews before
 * show, since the values are copied into the views only at that call. Each button runs its
 * callback and then dismisses the dialog.
 */
package co.cytadex.general.alertdialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.cytadex.general.R

class TwAlertDialog constructor(context: Context) :
    AlertDialog(context, R.style.LightAlertDialogTheme) {
    var title: String = ""
    var message: String = ""
    var note: String = ""
    var positiveCallBack: () -> Unit = {}
    var negativeCallBack: () -> Unit = {}
    var positiveText: String = ""
    var negativeText: String = ""

    @SuppressLint("InflateParams")
    fun setupViews() {
        val customView = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null)
        setView(customView)
        customView.findViewById<TextView>(R.id.dialog_title).text = title
        customView.findViewById<TextView>(R.id.dialog_message).text = message
        customView.findViewById<TextView>(R.id.dialog_note).apply {
            text = note
            // An empty note hides the note view entirely, so it takes no space in the layout.
            visibility = if (note.isNotEmpty()) View.VISIBLE else View.GONE
        }
        customView.findViewById<Button>(R.id.dialog_positive).apply {
            // An empty label keeps whatever text the layout already defines for the button.
            if (positiveText.isNotEmpty()) {
                text = positiveText
            }
            setOnClickListener {
                positiveCallBack.invoke()
                dismiss()
            }
        }
        customView.findViewById<Button>(R.id.dialog_negative).apply {
            if (negativeText.isNotEmpty()) {
                text = negativeText
            }
            setOnClickListener {
                negativeCallBack.invoke()
                dismiss()
            }
        }
        // A transparent window background lets the custom layout's own background show instead of
        // the theme's.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
