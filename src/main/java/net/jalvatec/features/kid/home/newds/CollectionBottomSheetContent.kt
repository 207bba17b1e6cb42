/*
 * Lays out the body of the collection bottom sheet as one full-width column. An optional strip of
 * channel items sits on top. Below it, the collection's load status picks exactly one view:
 * skeleton, failure with retry, product grid or no result. Callbacks pass through unchanged,
 * except the item click, which is turned into a list position.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsHeadlineData
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsContent
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionUiState
import app.design.tokens.DesignTokens

@Composable
fun CollectionBottomSheetContent(
    items: List<ChannelKidsItemData>,
    title: String?,
    theme: DesignTokens,
    onItemClick: (Int) -> Unit,
    collection: CollectionUiState,
    headerText: String?,
    onProductClick: (String, String, Int) -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // When there are no items, the channel strip and its headline are left out entirely, so
        // only the status area shows.
        if (items.isNotEmpty()) {
            val largeTitle = title?.let { ChannelKidsHeadlineData(it) }
            // The click receives the item itself and reports it through indexOf, so for equal
            // items the first one's position is reported.
            ChannelKidsContent(
                items,
                Modifier.padding(top = theme.spacing.large),
                largeTitle,
                { Spacer(modifier = Modifier.height(theme.spacing.large)) },
                { onItemClick(items.indexOf(it)) }
            )
        }

        // INITIAL and LOADING are both loading states
        when (collection.status) {
            ViewStatus.INITIAL, ViewStatus.LOADING -> showSkeleton()
            ViewStatus.FAILED -> showPlayingFailed(onRetryClick = onRetryClick)
            ViewStatus.SUCCESS -> {
                // A successful state with null products renders the grid with an empty list
                // instead of failing.
                val products: List<ProductByTag> = collection.products ?: emptyList()
                showProductGrid(headerText, products, onProductClick)
            }

            ViewStatus.EMPTY_STATE -> {
                showNoResult()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
