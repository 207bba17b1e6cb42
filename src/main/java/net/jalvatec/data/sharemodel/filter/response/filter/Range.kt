/*
 * Pairs a start and end integer, and nothing here checks that start is not greater than end.
 */
package net.jalvatec.data.sharemodel.filter.response.filter

import androidx.annotation.Keep

@Keep
data class Range(
    val start: Int,
    val end: Int
)
