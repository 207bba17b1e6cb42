/*
 * Holds composable lambdas that are created once as fields of a single object, so callers pass the
 * same instances each time. The first-list and second-list slots render the same top, middle and
 * bottom item composables. The other two fields supply the sorry-message sheet content and a
 * button label.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.features.favoritevideos.component.FavoriteVideosSorryMessageBottomSheet

internal object `ComposableSingletons$FavoriteVideosScreenKt` {
    @JvmField
    val firstListTopItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosTopItem() }
    @JvmField
    val firstListMiddleItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosMiddleItem() }
    @JvmField
    val firstListBottomItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosBottomItem() }
    @JvmField
    val secondListTopItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosTopItem() }
    @JvmField
    val secondListMiddleItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosMiddleItem() }
    @JvmField
    val secondListBottomItem: @Composable LazyItemScope.() -> Unit = { FavoriteVideosBottomItem() }
    @JvmField
    val sorryMessageContent: @Composable () -> Unit = { FavoriteVideosSorryMessageBottomSheet() }
    /**
     * The label is looked up through a raw integer resource id, not an R reference, so it resolves
     * only if that id matches a string in the built resources. Colour and style come from the
     * shared theme.
     */
    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = 2132018021),
            color = ThemeColors.buttonTextColor,
            style = AppTypography.buttonTextStyle
        )
    }
}
