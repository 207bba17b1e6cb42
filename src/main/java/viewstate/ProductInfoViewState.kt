/*
 * Immutable product info state; by default it holds no data or message, is not loading and has
 * status INITIAL.
 */
package viewstate

import app.kids.season.ValbeNixMainInfo
import app.movie.model.Product
import co.cytadex.base.enum_.ViewStatus

data class ProductInfoViewState(
    val valbeNixMainInfo: ValbeNixMainInfo? = null,
    val product: Product? = null,
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
