/*
 * Builds a two-button confirmation dialog from a fixed layout. The caller sets the text fields and
 * callbacks, then calls setupContent, which copies them into the inflated views once. Each button
 * runs its callback and then dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import net.jalvatec.R

internal class ConfirmDialog(context: Context) :
    AlertDialog(context, R.style.WrapContentDialog) {

    /**
     * All of these are read only inside setupContent, so changes made after that call do not reach
     * the views.
     */
    var title: String = ""
    var description: String = ""
    var notice: String = ""
    var positiveCallback: () -> Unit = {}
    var negativeCallback: () -> Unit = {}
    var positiveText: String = ""
    var negativeText: String = ""

    fun setupContent() {
        val dialog = this
        LayoutInflater.from(context).inflate(R.layout.layout_dialog, null).also { view ->
            dialog.setView(view)
            view.findViewById<TextView>(R.id.dialog_title).text = title
            view.findViewById<TextView>(R.id.dialog_description).text = description
            view.findViewById<TextView>(R.id.dialog_notice).also {
                it.text = notice
                // The notice row takes no space when notice is empty.
                it.visibility = if (notice.isNotEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<Button>(R.id.dialog_positive).also {
                // An empty label keeps whatever text the layout gives the button.
                if (positiveText.isNotEmpty()) it.text = positiveText
                it.setOnClickListener {
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    positiveCallback()
                    dismiss()
                }
            }
            view.findViewById<Button>(R.id.dialog_negative).also {
                if (negativeText.isNotEmpty()) it.text = negativeText
                it.setOnClickListener {
                    negativeCallback()
                    dismiss()
                }
            }
            // A transparent window lets the layout's own background define the visible shape.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
