/*
 * Pairs the product and promotion results, each nullable and wrapped with an optional body and
 * message.
 */
package net.jalvatec.data.sharemodel.product.integrated

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product

@Keep
data class IntegratedResponse(
    val product: IntegratedResponseBase<Product>?,
    val promotion: IntegratedResponseBase<Promotion>?
)
