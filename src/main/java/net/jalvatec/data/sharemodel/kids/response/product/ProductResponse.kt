/*
 * Holds an optional list of names and an optional list of Product results.
 */
package net.jalvatec.data.sharemodel.kids.response.product

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.product.Product

@Keep
data class ProductResponse(
    val name: List<String>?,
    val result: List<Product>?
)
