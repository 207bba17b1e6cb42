/*
 * Generic wrapper holding a nullable body of a non-null type T and an optional message.
 */
package net.jalvatec.data.sharemodel.product.integrated

import androidx.annotation.Keep

@Keep
data class IntegratedResponseBase<T : Any>(
    val body: T?,
    val message: String?
)
