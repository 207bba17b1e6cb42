/*
 * Immutable product screen state, pairing an optional product and promotion with a loading flag,
 * view status and message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import model.Product
import model.Promotion

@Keep
data class ProductViewState(
    val isLoading: Boolean = false,

    val viewStatus: ViewStatus = ViewStatus.INITIAL,

    val product: Product? = null,

    val promotion: Promotion? = null,

    val message: String? = null
)
