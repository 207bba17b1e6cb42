/*
 * Wraps one quality row; calling bind clears the button's click listener so no earlier handler
 * stays attached.
 */
package app.quality

import android.widget.Button
import androidx.compose.runtime.h1_2
import app.recycler.BaseViewHolder

class QualityViewHolder(val binding: h1_2) : BaseViewHolder(binding.b as Button) {
    override fun bind() {
        with(binding) {
            (c as Button).setOnClickListener(null)
        }
    }
}
