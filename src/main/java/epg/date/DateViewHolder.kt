/*
 * Holds the inflated date-row binding; its root must be a ConstraintLayout, and bind() only clears
 * the root's click listener.
 */
package epg.date

import androidx.constraintlayout.widget.ConstraintLayout
import app.data.ConstraintOrLinearBinding
import app.recycler.BaseViewHolder

class DateViewHolder(
    val binding: ConstraintOrLinearBinding
) : BaseViewHolder(binding.root as ConstraintLayout) {

    override fun bind() {
        (binding.root as ConstraintLayout).setOnClickListener(null)
    }
}
