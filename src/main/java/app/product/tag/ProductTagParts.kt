package app.product.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import net.jalvatec.commons.designsystem.component.ImageWithTitle

// Held by no file; written from ProductTagScreen's calls (names and values are guesses).
object WebViewEvents {
    const val BACK_CLICK = "back_click"
    const val PRODUCT_CLICK = "product_click"
}

object WebViewValues {
    const val TAG_PRODUCT = "tag_product"
}

object AnalyticsProperties {
    const val PARAM = "param"
    const val LABEL = "label"
    const val SLOT_TITLE = "slot_title"
    const val SLOT_INDEX = "slot_index"
    const val ID = "id"
    const val VALUE = "value"
}

/** The tag page's event form: body and params are sent as the event's parameters; no tracker here keeps an STB history. */
fun AnalyticsTracker.trackEvent(name: String, saveStbHistory: Boolean, requestBody: Map<String, String?>, params: Map<String, String?>) =
    trackEvent(name, *(requestBody + params).toList().toTypedArray())

/** The tag's products in a grid of [columns] (as the first commit's grid lambda lays it out); a card sends its id, the page title and its index. */
@Composable
internal fun ProductByTagGrid(
    items: LazyPagingItems<ProductByTag>,
    columns: Int,
    spacing: Float,
    startPadding: Float,
    topPadding: Float,
    onClick: (String, String, Int) -> Unit,
    retry: () -> Unit
) {
    when (items.loadState.refresh) {
        is LoadState.Loading -> LoadingIndicator()
        is LoadState.Error -> ProductTagRetryBox(retry = retry)
        else -> LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(topPadding.dp, startPadding.dp, topPadding.dp, startPadding.dp),
            verticalArrangement = Arrangement.spacedBy(startPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing.dp)
        ) {
            items(items.itemCount) { index ->
                items[index]?.let { item ->
                    ImageWithTitle(imageRes = item.posterVertical, title = item.persianTitle, onItemClick = { onClick(item.contentId, item.pageTitle, index) })
                }
            }
        }
    }
}
