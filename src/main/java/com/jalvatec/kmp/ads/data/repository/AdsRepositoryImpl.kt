/*
 * Adapts the AdsRepository contract to an AdsDataSource by passing every banner request and
 * impression report straight through, argument for argument, with no caching, retry or mapping;
 * each Result, success or failure, reaches the caller as the data source produced it.
 */
package com.jalvatec.kmp.ads.data.repository

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import km.AdsRepository

class AdsRepositoryImpl(private val dataSource: AdsDataSource) : AdsRepository {

    override suspend fun getHomeBanner(
        bannerSize: BannerSize,
        googleAdId: String?,
    ): Result<Any?> = dataSource.getHomeBanner(
        bannerSize = bannerSize,
        googleAdId = googleAdId,
    )

    override suspend fun getArchiveBanner(
        service: BannerService,
        tags: List<String>,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int,
    ): Result<Any?> = dataSource.getArchiveBanner(
        service = service,
        tags = tags,
        bannerSize = bannerSize,
        googleAdId = googleAdId,
        position = position,
    )

    override suspend fun getLiveBanner(
        service: BannerService,
        channelSlug: String,
        bannerSize: BannerSize,
        googleAdId: String?,
        position: Int,
    ): Result<Any?> = dataSource.getLiveBanner(
        service = service,
        channelSlug = channelSlug,
        bannerSize = bannerSize,
        googleAdId = googleAdId,
        position = position,
    )

    /**
     * Forwards to recordImpression, whose name differs from this override; nothing is returned, so
     * the caller gets no outcome of the report.
     */
    override suspend fun reportImpression(url: String) {
        dataSource.recordImpression(url = url)
    }
}
