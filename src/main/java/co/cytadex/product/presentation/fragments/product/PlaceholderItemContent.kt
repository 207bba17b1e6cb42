/*
 * Lazy-list item content that draws ProductPlaceholder when composer.o returns true and otherwise
 * calls only composer.B; it keeps no state.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class PlaceholderItemContent : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.o(changed and 1, (changed and 0x11) != 16)) {
            ProductComposablesKt.ProductPlaceholder(0, composer)
        } else {
            composer.B()
        }
    }
}
