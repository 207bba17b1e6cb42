/*
 * View holder for a label row; bind removes the label's click listener and never calls the stored
 * onRetry callback.
 */
package app.ui.text

import android.widget.TextView
import app.recycler.BaseViewHolder
import app.ui.binding2.LabelBinding

internal class TextItemHolder(
    val binding: LabelBinding,
    val onRetry: () -> Unit
) : BaseViewHolder(binding.getRoot()) {

    override fun bind() {
        (binding.label as TextView).setOnClickListener(null)
    }
}
