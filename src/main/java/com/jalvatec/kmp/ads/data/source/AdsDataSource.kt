/*
 * Declares the suspend calls the repository delegates to: three banner fetches that each return a
 * Result wrapping an untyped payload, and an impression record that returns nothing.
 */
package com.jalvatec.kmp.ads.data.source

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize

interface AdsDataSource {
    suspend fun getHomeBanner(
        bannerSize: BannerSize,
        googleAdId: String?,
    ): Result<Any?>

    suspend fun getArchiveBanner(
        service: BannerService,
        tags: List<String>,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int,
    ): Result<Any?>

    suspend fun getLiveBanner(
        service: BannerService,
        channelSlug: String,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int,
    ): Result<Any?>

    /**
     * Returns Unit, so callers see no success or failure value.
     */
    suspend fun recordImpression(url: String)
}
