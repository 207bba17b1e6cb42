/*
 * Builds the request-URL configurer for archive banners: the returned lambda copies
 * source.apis.baseUrl into the first URLBuilder, replaces its path with api/v2/ads/banner/app and
 * appends the query parameters, ignoring its second argument.
 */
package com.jalvatec.kmp.ads.data.source

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom

// Fills the banner request URL for archive content, one "tags" parameter per tag.
fun bannerTagsLambda(
    source: AdsRemoteSourceImpl,
    service: BannerService,
    bannerSize: BannerSize,
    position: Int,
    googleAdId: String?,
    tags: List<String>,
): (URLBuilder, URLBuilder) -> Unit =
    { builder, _ ->
        builder.takeFrom(source.apis.baseUrl)
        builder.path("api", "v2", "ads", "banner", "app")
        builder.parameters.append("service", service.name.lowercase())
        builder.parameters.append("banner_size", bannerSize.name)
        builder.parameters.append("position", position.toString())
        if (googleAdId != null) {
            // Left out entirely when null, rather than sent empty.
            builder.parameters.append("google_ad_id", googleAdId)
        }
        for (tag: String in tags) {
            // Repeated key: tags ["news", "sport"] yields tags=news&tags=sport, and an empty list
            // adds no tags parameter.
            builder.parameters.append("tags", tag)
        }
    }
