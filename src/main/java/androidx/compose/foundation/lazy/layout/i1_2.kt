/*
 * Zero-argument function whose mode picks a result. Mode 0 builds an h1_2 with an empty restored
 * map, and mode 1 logs a view-more event and asks the product view model for the next page. Mode 2
 * calls b with c, and any other mode creates a paging source for an id from the repository's
 * source.
 */
package androidx.compose.foundation.lazy.layout

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.data.paging.LogicPagingSource
import com.jalvatec.kmp.editorial.data.repository.EditorialRepositoryImpl
import com.jalvatec.kmp.product.presentation.ProductViewModel
import product.ProductPaging
import product.ProductState

class i1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val registry = b as p0.h
                val holder = c as p0.g_2
                return h1_2(registry, emptyMap(), holder)
            }
            1 -> {
                val tracker = b as AnalyticsTracker
                val model = c as ProductViewModel
                val eventNames = AnalyticsEvents.eventNames
                tracker.logEvent("view_more")
                val pagingState = model.pagingState
                val product = (model.uiState.a.value as ProductState).product
                // The event is logged even when no product is loaded, and only the load is
                // skipped.
                if (product != null) {
                    val pageIndex = (pagingState.a.value as ProductPaging).pageIndex
                    val pageSize = (pagingState.a.value as ProductPaging).pageSize
                    // A product that is neither a series nor an episode uses its own id, and a
                    // null flag counts as not set. Otherwise parentId is used, falling back to an
                    // empty string, so isSeries true with a null parentId loads with "".
                    val id = if (product.isSeries != true && product.isEpisode != true) {
                        product.id
                    } else {
                        product.parentId ?: ""
                    }
                    model.loadMore(pageIndex, pageSize, id)
                }
                return Unit
            }
            2 -> {
                (b as Function1<Any?, Any?>).invoke(c)
                return Unit
            }
            else -> {
                val id = b as String
                val repository = c as EditorialRepositoryImpl
                return LogicPagingSource(id, repository.source)
            }
        }
    }
}
