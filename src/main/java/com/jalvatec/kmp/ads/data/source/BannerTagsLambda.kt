package com.jalvatec.kmp.ads.data.source

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import lu.b0_2

// Fills the banner request URL for archive content, one "tags" parameter per tag.
fun bannerTagsLambda(
    source: AdsRemoteSourceImpl,
    service: BannerService,
    bannerSize: BannerSize,
    position: Int,
    googleAdId: String?,
    tags: List<String>,
): (b0_2, b0_2) -> Unit =
    { builder, _ ->
        builder.f(source.apis.baseUrl)
        ve_2.D(builder, "/api/v2/ads/banner/app")
        builder.j.e("service", service.name.lowercase())
        builder.j.e("banner_size", bannerSize.name)
        builder.j.e("position", position.toString())
        if (googleAdId != null) {
            // The google_ad_id parameter is added only when an ad id is present.
            builder.j.e("google_ad_id", googleAdId)
        }
        for (tag: String in tags) {
            // An empty tags list adds no tags parameter. Tags are added in list order, and
            // duplicates are not removed.
            builder.j.e("tags", tag)
        }
    }
