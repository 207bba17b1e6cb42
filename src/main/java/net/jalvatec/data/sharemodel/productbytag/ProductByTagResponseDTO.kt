/*
 * Pairs a list of names with a list of Product results; either list may be null.
 */
package net.jalvatec.data.sharemodel.productbytag

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product

@Keep
data class ProductByTagResponseDTO(
    val name: List<String>?,
    val result: List<Product>?
)
