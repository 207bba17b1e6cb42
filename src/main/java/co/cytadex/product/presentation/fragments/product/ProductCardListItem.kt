/*
 * Draws one cast card in a lazy list. It reads the scope, index, Composer and change flags from
 * its four arguments and skips the item when nothing relevant changed. Otherwise it draws the cast
 * member at items[index] as a TitleSubtitleButton, whose click is a remembered
 * ProductItemClickAction.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import co.cytadex.product.presentation.component.TitleSubtitleButton
import dimens.DimensionsHelper as ScreenScale
import app.movie.model.Cast

@Suppress("UNCHECKED_CAST")
class ProductCardListItem(
    val items: List<Cast>,
    val onItemClick: (String, String, Int) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // When the caller left the scope bits (mask 6) unset, they become 4 if the scope changed
        // and 2 if not. The index bits (mask 0x30) get 32 or 16 in the same way.
        var flags = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Example: scope same (2), index same (16) and a caller bit of 128 give 146, so the item
        // is skipped.
        if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
            val cast = items[index]
            composer.startReplaceGroup(-147357565)
            // Example: index bits of 16 give (0x10 xor 0x30) = 32, which is not above 32, so only
            // a changed cast id invalidates.
            val invalid = composer.changed(cast.id) or
                ((((flags and 0x70) xor 0x30) > 32 && composer.changed(index)) || (flags and 0x30) == 32)
            var onClick = composer.rememberedValue()
            // The click action is rebuilt only when invalid or on first composition, so it keeps
            // its identity across recompositions.
            if (invalid || onClick === Composer.Empty) {
                onClick = ProductItemClickAction(onItemClick, cast, index)
                composer.updateRememberedValue(onClick)
            }
            val buttonSize = if (ScreenScale.settings.factor > 0) ScreenScale.scale(78f) else 78f
            TitleSubtitleButton(
                cast.name,
                cast.role,
                cast.poster,
                buttonSize,
                null,
                0L,
                0L,
                onClick as () -> Any?,
                composer,
                3072,
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
