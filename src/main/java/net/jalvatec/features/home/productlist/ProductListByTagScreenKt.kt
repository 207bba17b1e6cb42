/*
 * Shows a paged list of products for one tag, with a top bar, load and error states, and
 * pagination footers. ProductListByTagScreen resolves the tag from the fragment and picks the
 * route opened on a click. ProductTagListRoute hands the tag to the Koin view model and collects
 * its paging flow into LazyPagingItems. ProductTagListScreen reads the refresh and append load
 * states to choose what the LazyColumn holds. Every layout size goes through the pxdp extension,
 * which scales design pixels once DimensionsHelper is configured.
 */
package net.jalvatec.features.home.productlist

import android.util.Log

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.jalvatec.kmp.product.presentation.ProductByTagViewModel as ProductListByTagViewModel
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag

import net.jalvatec.commons.designsystem.component.FailedScreen as FailedComponent
import net.jalvatec.commons.designsystem.component.ProgressIndicator as ProgressComponent
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationError as PaginationFailed
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationEnded as PaginationFooter
import net.jalvatec.commons.designsystem.component.pagination.ShowPaginationLoading as PaginationSpinner
import net.jalvatec.commons.designsystem.component.MasterCaption as CaptionComponent
import net.jalvatec.commons.designsystem.component.thumbnail.ThumbnailImage as ThumbnailComponent
import net.jalvatec.commons.designsystem.component.topAppBar.CustomTopAppBar
import net.jalvatec.commons.designsystem.theme.ThemeColors

import org.koin.androidx.compose.koinViewModel

import dimens.DimensionsHelper
import dimens.DimensionsHelper as PixelPerfect
import co.cytadex.base.ROUTE
import co.cytadex.base.ViewType
import co.cytadex.base.buildRouteUriFor

/** The fragment's screen: the tag is its tagId argument, else its payload; a product opens its page, in kids mode its collection. */
@Composable
fun ProductListByTagScreen(fragment: ProductListByTagFragment, onClickBack: () -> Unit) {
    // A blank or null tagId argument falls through to the payload; if that is also null the tag
    // becomes "", which ProductTagListRoute shows as the failed screen.
    val tag = fragment.getArgument<String>("tagId").takeIf { !it.isNullOrBlank() } ?: fragment.getPayload() ?: ""
    ProductTagListRoute(tag = tag, onClickBack = onClickBack) { contentId ->
        val route = if (fragment.viewType == ViewType.KID) ROUTE.ROUTE_COLLECTION else ROUTE.ROUTE_PRODUCT
        fragment.openUrl(route.buildRouteUriFor(id = contentId).toString())
    }
}

/**
 * Feeds the tag to the view model and wraps its paged results for ProductTagListScreen; retry is
 * routed to LazyPagingItems.retry.
 */
@Composable
fun ProductTagListRoute(
    tag: String?,
    viewModel: ProductListByTagViewModel = koinViewModel(),
    onClickBack: () -> Unit = {},
    onClickItem: (productId: String) -> Unit,
) {

    // Returns before touching the view model, so nothing is loaded; the retry button here does
    // nothing because there is no tag to retry with.
    if (tag.isNullOrEmpty()) {
        ShowFailedScreen(onClickTryAgain = {})
        return
    }

    // This call sits directly in composition, so it runs again on every recomposition of this
    // function with the same tag.
    viewModel.setTag(tag)
    val productByTag = viewModel.pagingState.collectAsLazyPagingItems()

    // Keying remember on the incoming callback gives the same wrapper instance across
    // recompositions until the caller passes a new callback.
    val onClickBackLambda = remember(onClickBack) { { onClickBack() } }
    val onClickItemLambda = remember(onClickItem) { { contentId: String -> onClickItem(contentId) } }
    ProductTagListScreen(
        productLazyPagingItems = productByTag,
        onClickBack = onClickBackLambda,
        onClickItem = onClickItemLambda,
        onClickTryAgain = { productByTag.retry() },
    )
}
@Composable
internal fun ProductTagListScreen(
    productLazyPagingItems: LazyPagingItems<ProductByTag>,
    onClickBack: () -> Unit,
    onClickItem: (productId: String) -> Unit,
    onClickTryAgain: () -> Unit
) {
    // The title comes from the first loaded item's pageTitle; with no items, or a null placeholder
    // at index 0, it is "".
    val topBarTitle =
        if (productLazyPagingItems.itemCount > 0) productLazyPagingItems[0]?.pageTitle.orEmpty() else ""

    Column {
        CustomTopAppBar(
            title = topBarTitle,
            modifier = Modifier.background(ThemeColors.background, RectangleShape),
            onClickBack = onClickBack
        )
        Box(
            modifier = Modifier
                .background(ThemeColors.background, RectangleShape)
                .fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The refresh state decides the body: Loading shows one spinner row, Error shows
                // the failed screen whose retry calls retry(), and NotLoading lists the items.
                when (productLazyPagingItems.loadState.refresh) {
                    is LoadState.Loading -> item { ShowLoadingIndicator() }

                    is LoadState.Error -> {
                        item {
                            ShowFailedScreen(
                                modifier = Modifier
                                    .padding(top = 204.pxdp),
                                onClickTryAgain = onClickTryAgain
                            )
                        }
                    }

                    is LoadState.NotLoading -> {
                        if (productLazyPagingItems.itemCount >= 0) {
                            // One row per item count; an index whose item is still null emits an
                            // empty row. The click handler reads the item at that index again when
                            // tapped, and only the first row gets 8 design px of top padding
                            // instead of 4.
                            items(count = productLazyPagingItems.itemCount) { index ->
                                val videoItem: ProductByTag? = productLazyPagingItems[index]
                                videoItem?.let {
                                    VideoItem(
                                        it,
                                        onClick = {
                                            productLazyPagingItems[index]?.let { clicked ->
                                                onClickItem(clicked.contentId)
                                            }
                                        },
                                        modifier = Modifier
                                            .padding(
                                                start = 8.pxdp, top = if (index == 0) 8.pxdp else 4.pxdp,
                                                end = 8.pxdp
                                            )
                                    )
                                }
                            }
                        }
                    }
                }

                // The append state adds at most one trailing row: a spinner, a retry row that also
                // calls retry(), or the end footer. The end footer appears only when at least one
                // item exists, so an empty result shows no footer.
                when (productLazyPagingItems.loadState.append) {
                    is LoadState.Loading -> item { PaginationSpinner() }

                    is LoadState.Error -> item { PaginationFailed(onClickTryAgain = onClickTryAgain) }

                    is LoadState.NotLoading -> {
                        if (productLazyPagingItems.itemCount > 0) {
                            item { PaginationFooter() }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Fills the space the caller's modifier allows and centers the failure component in it.
 */
@Composable
internal fun ShowFailedScreen(
    onClickTryAgain: () -> Unit, modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        FailedComponent(onClickTryAgain = onClickTryAgain)
    }
}
/**
 * The 204 design px top offset matches the padding the error state uses, so the spinner and the
 * failure view sit at the same height.
 */
@Composable
internal fun ShowLoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 204.pxdp),
        contentAlignment = Alignment.Center
    ) {
        ProgressComponent()
    }
}
/**
 * Fixed width and the parent's full height, with 2 design px rounded clipping and a 1 design px
 * rectangular border; a null image URL is passed on as "".
 */
@Composable
internal fun ThumbnailBox(imageUrl: String?, width: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(width)
            .fillMaxHeight()
            .clip(RoundedCornerShape(2.pxdp))
            .border(width = 1.pxdp, color = ThemeColors.border, shape = RectangleShape),
        contentAlignment = Alignment.CenterEnd
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            ThumbnailComponent(
                imageUrl.orEmpty(),
                null,
                Modifier.fillMaxWidth(),
                RoundedCornerShape(0.pxdp)
            )
        }
    }
}
/**
 * One clickable card of fixed height, 93 design px by default. The caption takes the width the
 * thumbnail leaves, and the thumbnail sits at the end edge, 166 design px wide by default.
 */
@Composable
internal fun VideoItem(
    item: ProductByTag,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 166.pxdp,
    height: Dp = 93.pxdp,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(ThemeColors.cardBackground, RectangleShape)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End
        ) {
            // weight(1f) lets the caption take all the width left after the thumbnail, and its
            // title wraps to at most two lines.
            CaptionComponent(
                item.persianTitle,
                "",
                Modifier
                    .padding(end = 8.pxdp)
                    .weight(1f),
                titleMaxLines = 2
            )
            ThumbnailBox(item.posterHorizontal, width)
        }
    }
}

// Scales a design-pixel value to Dp; falls back to plain dp while Pixel Perfect is not initialized.
private val Int.pxdp: Dp
    get() {
        // A smallest screen width of zero or less means the helper has no config yet; then 8.pxdp
        // is plain 8.dp, and a warning is logged on every such read.
        if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            return this.dp
        }
        // Once configured, the helper scales the value, so 204.pxdp differs from 204.dp by the
        // scale it applies.
        return PixelPerfect.scale(this.dp)
    }
