/*
 * Adds vertical space to a lazy list item. Variant 0 uses NormalHeight, and any other variant uses
 * 116dp, scaled only when the ScreenScale factor is positive.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as ScreenScale

@Composable
internal fun LazyItemScope.SpacerItemContent(variant: Int) {
    // Every non-zero variant, including negative values, takes the 116dp branch.
    when (variant) {
        0 -> Spacer(Modifier.height(NormalHeight))
        else -> {
            val spacerHeight =
                if (ScreenScale.config.factor > 0) {
                    ScreenScale.scale(116.dp)
                } else {
                    116.dp
                }
            Spacer(Modifier.height(spacerHeight))
        }
    }
}
