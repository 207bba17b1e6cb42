/*
 * Response model carrying one isFavorite flag, kept through code shrinking.
 */
package net.jalvatec.data.sharemodel.pushe.response

import androidx.annotation.Keep

@Keep
data class Pushe(
    val isFavorite:Boolean
)
