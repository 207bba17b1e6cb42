/*
 * Fills a lazy list with one clickable row per download quality, each showing its title and a size
 * or downloaded label. Each row's click handler is a remembered OptionClickAction, so tapping a
 * row passes that row's quality to the selection callback.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import download.quality.DownloadQuality
import listitem.ListItem
import net.jalvatec.commons.designsystem.newDs.components.listitem.ListItemPosition
import app.design.tokens.DesignTokens

/** Lazy list content with one row per download option. */
class OptionItemContent(
    val options: List<DownloadQuality>,
    val tokens: DesignTokens,
    val onSelected: (DownloadQuality) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = options.size,
            key = null,
            contentType = OptionIndexLookup(options)
        ) { index ->
            val option = options[index]
            val title = option.downloadQualityTitle
            val sizeLabel = downloadSizeLabel(option)
            // Only index 0 gets the top position; every other row, the last included, is Middle.
            val position = if (index == 0) ListItemPosition.TopSingleItem else ListItemPosition.Middle

            val padding = PaddingValues(
                vertical = tokens.spacing.itemPadding
            )

            // Keyed on both callback and option, so the row keeps the same handler object across
            // recompositions until either changes.
            val action = remember(onSelected, option) {
                OptionClickAction(onSelected, option)
            }

            ListItem(
                title = title,
                description = sizeLabel,
                position = position,
                paddingValues = padding,
                onClick = action
            )
        }
    }
}
