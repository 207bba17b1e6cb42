/*
 * Shows a paged list of products for one tag, laid out as a title bar over a two-column grid.
 * ProductTagScreen wraps the back and product callbacks with analytics events and passes the tag
 * to the view model. It then collects the paging state and hands the items down through
 * ProductTagColumn, ProductPagerBody and ProductPagerContent to the grid. An empty tag skips the
 * view model entirely and shows only the error-retry box.
 */
package app.product.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import net.jalvatec.commons.designsystem.component.ErrorRetry
import net.jalvatec.commons.designsystem.component.LoadingIndicator as CommonLoadingIndicator
import app.watched.ui.BackButtonBar
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors

@Composable
fun ProductTagScreen(
    tag: String,
    viewModel: ProductByTagViewModel = koinViewModel(),
    onBack: () -> Unit,
    onClickItem: (productId: String) -> Unit,
    analytics: AnalyticsTracker = koinInject(),
) {
    if (tag.isEmpty()) ProductTagRetryBox(retry = {}) else {
        // Records the back event before calling onBack, so the event is tracked even if navigation
        // leaves this screen.
        val onBackClick: () -> Unit = {
            analytics.trackEvent(WebViewEvents.BACK_CLICK)
            onBack()
        }
        // Tracks the click, then navigates. For example, vitrinTitle "Sale", productId "42" and
        // box 3 give LABEL "Sale - 42", SLOT_INDEX "3" and VALUE "42".
        val onProductClick: (productId: String, vitrinTitle: String, productVitrinBoxNum: Int) -> Unit =
            { productId, vitrinTitle, productVitrinBoxNum ->
                analytics.trackEvent(
                    WebViewEvents.PRODUCT_CLICK, saveStbHistory = true, requestBody = mapOf(
                        AnalyticsProperties.PARAM to WebViewValues.TAG_PRODUCT,
                        AnalyticsProperties.LABEL to "$vitrinTitle - $productId",
                        AnalyticsProperties.SLOT_TITLE to vitrinTitle,
                        AnalyticsProperties.SLOT_INDEX to productVitrinBoxNum.toString(),
                        AnalyticsProperties.ID to productId,
                    ),
                    params = mapOf(AnalyticsProperties.VALUE to productId)
                )
                onClickItem(productId)
            }
        // The tag is handed to the view model before pagingState is read, and this repeats on each
        // recomposition of this branch.
        viewModel.setTag(tag)
        // The retry lambda below calls retry on this same LazyPagingItems, so a failed load is
        // retried in place.
        val pagingItems = viewModel.pagingState.collectAsLazyPagingItems()
        ProductTagColumn(
            items = pagingItems,
            onBack = onBackClick,
            onClick = onProductClick,
            retry = { pagingItems.retry() }
        )
    }
}

@Composable
internal fun ProductTagColumn(
    items: LazyPagingItems<ProductByTag>,
    onBack: () -> Unit,
    onClick: (String, String, Int) -> Unit,
    retry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title is taken from the first loaded product.
    val pageTitle = remember(items.itemSnapshotList) {
        // The list is keyed by itemSnapshotList, so the title updates as pages arrive. Before
        // anything loads, or while the first slot is a null placeholder, the title is the empty
        // string.
        items.itemSnapshotList.firstOrNull()?.pageTitle.orEmpty()
    }
    Column(
        modifier = modifier.fillMaxSize().background(LocalAppColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title bar sits above the grid in a top-aligned column, so the grid fills the
        // remaining height.
        PageTitleText(pageTitle, onBack)
        ProductPagerBody(items = items, onClick = onClick, retry = retry)
    }
}

@Composable
internal fun PageTitleText(pageTitle: String, onBack: () -> Unit) {
    BackButtonBar(
        Modifier.background(LocalAppColors.current.background),
        pageTitle,
        LocalAppColors.current.onBackground,
        LocalAppColors.current.onBackground,
        LocalAppColors.current.accent,
        onBack
    )
}

@Composable
internal fun ProductPagerBody(
    items: LazyPagingItems<ProductByTag>,
    onClick: (String, String, Int) -> Unit,
    retry: () -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .fillMaxSize()
    ) {
        // This is the direction of the surrounding screen, read before ProductPagerContent forces
        // right-to-left. The spacing and padding below therefore follow the outer direction: an
        // RTL screen gets spacing -14.5 and start padding 0, while an LTR screen gets 14.5 and
        // 63.8.
        val layoutDirection = LocalLayoutDirection.current
        ProductPagerContent(
            items = items,
            columns = 2,
            spacing = if (layoutDirection == LayoutDirection.Rtl) -14.5f else 14.5f,
            startPadding = if (layoutDirection == LayoutDirection.Rtl) 0f else 63.8f,
            topPadding = 16f,
            onClick = onClick,
            retry = retry
        )
    }
}

@Composable
internal fun ProductPagerContent(
    items: LazyPagingItems<ProductByTag>,
    columns: Int,
    spacing: Float,
    startPadding: Float,
    topPadding: Float,
    onClick: (String, String, Int) -> Unit,
    retry: () -> Unit
) {
    // The product list is always laid out right-to-left.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // Columns, spacing and padding are passed through unchanged, and the grid receives the
        // same retry and click callbacks.
        ProductByTagGrid(
            items = items,
            columns = columns,
            spacing = spacing,
            startPadding = startPadding,
            topPadding = topPadding,
            onClick = onClick,
            retry = retry
        )
    }
}

@Composable
internal fun ProductTagRetryBox(modifier: Modifier = Modifier, retry: () -> Unit) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The box only centres the shared error view. The retry action comes from the caller, and
        // the background colour is passed explicitly.
        ErrorRetry(Modifier, LocalAppColors.current.background, retry)
    }
}

@Composable
internal fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The shared indicator is drawn in the theme's background colour, centred in a full-size
        // box.
        CommonLoadingIndicator(color = LocalAppColors.current.background)
    }
}
