/*
 * Response model carrying a status code, a token and a validity time.
 */
package net.jalvatec.data.sharemodel.product.gisheh.response

import androidx.annotation.Keep

@Keep
data class Gisheh(
    val status: Int,
    val token: String,
    val validityTime: Long
)
