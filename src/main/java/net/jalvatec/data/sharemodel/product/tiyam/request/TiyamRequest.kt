/*
 * Request model holding one integer field, n, and nothing else.
 */
package net.jalvatec.data.sharemodel.product.tiyam.request

import androidx.annotation.Keep

@Keep
data class TiyamRequest(
    val n: Int
)
