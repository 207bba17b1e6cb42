/*
 * Pairs one banner with its provider code and unit id.
 */
package net.jalvatec.data.sharemodel.ads

import androidx.annotation.Keep

@Keep
data class AdsData(
    val banner : AdsBanner,
    val provider : Int,
    val unitId : String,
)
