/*
 * Request body with a single integer field, kept through code shrinking.
 */
package net.jalvatec.data.sharemodel.pushe.request

import androidx.annotation.Keep

@Keep
data class PusheRequest(
    val n: Int
)
