/*
 * Immutable pair of an untyped, nullable payload and a non-null Throwable.
 */
package net.jalvatec.data.sharemodel.download

import androidx.annotation.Keep

@Keep
data class Begin(
    val data: Any?,
    val throwable: Throwable
)
