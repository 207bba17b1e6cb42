/*
 * Pairs one AdsBanner with an integer provider and a unit id for serialization.
 */
package com.jalvatec.kmp.ads.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class AdsData(
    public val banner: AdsBanner,
    public val provider: Int,
    public val unitId: String
)
