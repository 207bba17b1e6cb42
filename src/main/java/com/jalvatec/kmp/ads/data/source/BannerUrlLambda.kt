/*
 * Builds the request-URL configurer for live banners, with the same base URL, path and shared
 * parameters as the archive builder but ending with a single channel parameter instead of tags;
 * the lambda's second URLBuilder is unused.
 */
package com.jalvatec.kmp.ads.data.source

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom

// Fills the banner request URL for a live channel.
fun bannerUrlLambda(
    source: AdsRemoteSourceImpl,
    service: BannerService,
    bannerSize: BannerSize,
    position: Int,
    googleAdId: String?,
    channelSlug: String,
): (URLBuilder, URLBuilder) -> Unit =
    { builder, _ ->
        builder.takeFrom(source.apis.baseUrl)
        builder.path("api", "v2", "ads", "banner", "app")
        builder.parameters.append("service", service.name.lowercase())
        builder.parameters.append("banner_size", bannerSize.name)
        builder.parameters.append("position", position.toString())
        if (googleAdId != null) {
            // Omitted when null; service is lowercased while banner_size keeps the enum name's
            // exact case.
            builder.parameters.append("google_ad_id", googleAdId)
        }
        builder.parameters.append("channel", channelSlug)
    }
