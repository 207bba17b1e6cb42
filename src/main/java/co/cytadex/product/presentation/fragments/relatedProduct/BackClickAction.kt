/*
 * Connects ProductViewModel's state to the related-products list. It collects the related and
 * product flows in a lifecycle-aware way and builds the page title from the product's title. It
 * also wraps the item and back callbacks so each one sends an analytics event before calling the
 * caller's handler.
 */
@file:JvmName("RelatedProductScreenKt")
package co.cytadex.product.presentation.fragments.relatedProduct

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.product.presentation.ProductViewModel
import net.jalvatec.R
import org.koin.compose.koinInject

@Composable
fun RelatedProductScreen(
    onClickItem: (String) -> Unit,
    onClickBack: () -> Unit,
    model: ProductViewModel,
    analyticsTracker: AnalyticsTracker = koinInject()
) {
    val relatedState by model.relatedFlow.collectAsStateWithLifecycle()
    val productState by model.productFlow.collectAsStateWithLifecycle()
    val relatedArticleList = relatedState.list
    val aboutItem = productState.product?.title
    // Until the product has loaded, aboutItem is null and an empty string is formatted into the
    // title resource.
    val title =  stringResource(R.string.product_related_title, aboutItem?:"")
    RelatedProductList(
        pageTitle = title,
        relatedList = relatedArticleList,
        onClickItem = { contentId, title, pos ->
            AnalyticsEvents.trackVodCardClick(
                analyticsTracker,
                contentId,
                title,
                cardNumber = pos
            )
            onClickItem(contentId)
        },
        onClickBack = {
            AnalyticsEvents.trackNavigationBack(analyticsTracker)
            onClickBack()
        }
    )
}
