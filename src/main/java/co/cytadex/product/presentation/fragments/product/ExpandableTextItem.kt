/*
 * Supplies lazy-list item content that draws ProductComposablesKt.ExpandableDescription. A toggle
 * lambda built from textState is kept in a composer slot and reused across calls. The description
 * comes from details.b, which must hold a ProductDetailsState or the cast throws
 * ClassCastException.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.m_2
import androidx.compose.foundation.text.s1_2
import androidx.compose.runtime.Composer
import productstate.ProductDetailsState

class ExpandableTextItem(
    val textState: s1_2,
    val details: m_2,
    val onTextChanged: (String) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            val state = textState
            val stateChanged = composer.J(state)
            var onToggle = composer.v()
            // The stored toggle is rebuilt only when composer.J(state) returns true or the slot
            // still holds Composer.Empty.
            if (stateChanged || onToggle == Composer.Empty) {
                onToggle = androidx.compose.foundation.s1_2(state, 6)
                composer.p(onToggle)
            }
            ProductComposablesKt.ExpandableDescription(
                onToggle as () -> Any?,
                (details.b as ProductDetailsState).details,
                onTextChanged,
                composer,
                0
            )
        } else {
            composer.B()
        }
    }
}
