/*
 * Holds two Range values, one under the name miladi and one under shamsi.
 */
package net.jalvatec.data.sharemodel.filter.response.filter

import androidx.annotation.Keep

@Keep
data class Year(
    val miladi: Range,
    val shamsi: Range
)
