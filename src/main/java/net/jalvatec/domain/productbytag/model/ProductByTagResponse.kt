/*
 * Pairs an optional tag name with the accumulated product list.
 */
package net.jalvatec.domain.productbytag.model

import androidx.annotation.Keep

@Keep
data class ProductByTagResponse(
    val name: String?,
    val result: List<ProductByTag>,
)
