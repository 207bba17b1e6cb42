/*
 * Holds like and dislike counts, a total, a float rate, and a status that may be null.
 */
package net.jalvatec.data.sharemodel.product.tiyam.response

import androidx.annotation.Keep

@Keep
data class Tiyam(
    val dislike: Int,
    val like: Int,
    val status: Int?,
    val total: Int,
    val rate: Float
)
