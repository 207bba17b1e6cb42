package app.viewstate

import app.movie.model.Product2
import net.jalvatec.data.sharemodel.product.integrated.Promotion
import co.cytadex.base.enum_.ViewStatus

data class ProductViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val product: Product2? = null,
    val promotion: Promotion? = null,
    val message: String? = null,
    val ekranEndTimeMillis: Long? = null, // End time of the ekran in milliseconds
) {
    /**
     * This is true when the product is either a serial or a serial part.
     */
    fun hasDiscountOffer(): Boolean {
        // The == true comparisons make a null product or a null flag yield false, so either flag
        // alone is enough.
        return product?.isSerial == true || product?.isSerialPart == true
    }
}
