/*
 * Top-level ad reply: a message, a code and an optional list of ad entries.
 */
package net.jalvatec.data.sharemodel.ads

import androidx.annotation.Keep

@Keep
data class AdsResponse(
    val message: String?,
    val code: Int?,
    val data: List<AdsData>? = null
)
