/*
 * Lazy-list item content whose kind picks the placeholder: kind 0 draws ProductSkeleton, and any
 * other kind draws FavoriteVideosPlaceholder. In both cases, when composer.o returns false,
 * nothing is drawn and only composer.B runs. ProductComposables builds it with kind 0.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import co.cytadex.product.presentation.component.SkeletonPlaceholdersKt
import net.jalvatec.features.favoritevideos.FavoriteVideosScreenKt

class SwitchableItemContent(val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> if (composer.o(changed and 1, (changed and 0x11) != 16)) {
                SkeletonPlaceholdersKt.ProductSkeleton(0, 0, composer, null)
            } else {
                composer.B()
            }
            else -> if (composer.o(changed and 1, (changed and 0x11) != 16)) {
                FavoriteVideosScreenKt.FavoriteVideosPlaceholder(0, composer)
            } else {
                composer.B()
            }
        }
    }
}
