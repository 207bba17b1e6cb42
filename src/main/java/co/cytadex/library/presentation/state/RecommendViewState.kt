/*
 * Holds a paged product list snapshot: items, a page number starting at 0, an isLastPage flag,
 * plus status, loading flag and message.
 */
package co.cytadex.library.presentation.state

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product
import co.cytadex.base.enum_.ViewStatus

@Keep
data class RecommendViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val list: List<Product> = listOf(),
    val page: Int = 0,
    val isLastPage: Boolean = false,
    val message: String? = null,
)
