package com.jalvatec.kmp.ads.data.source

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import lu.b0_2

// Fills the banner request URL for a live channel.
fun bannerUrlLambda(
    source: AdsRemoteSourceImpl,
    service: BannerService,
    bannerSize: BannerSize,
    position: Int,
    googleAdId: String?,
    channelSlug: String,
): (b0_2, b0_2) -> Unit =
    { builder, _ ->
        builder.f(source.apis.baseUrl)
        ve_2.D(builder, "/api/v2/ads/banner/app")
        builder.j.e("service", service.name.lowercase())
        builder.j.e("banner_size", bannerSize.name)
        builder.j.e("position", position.toString())
        if (googleAdId != null) {
            // Without an ad id, the google_ad_id parameter is left out rather than sent empty. The
            // channel parameter is always added last.
            builder.j.e("google_ad_id", googleAdId)
        }
        builder.j.e("channel", channelSlug)
    }
