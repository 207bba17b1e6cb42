/*
 * Builds VAST and VMAP ad request URLs on the host taken from the Koin-provided APIs. Each URL
 * begins with the service name in lowercase as its first query parameter, so later parameters can
 * always start with "&". Optional parameters are appended only when they are non-null.
 */
package com.jalvatec.kmp.ads

import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.network.APIs
import io.ktor.http.encodeURLParameter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

data object AdUriProvider : KoinComponent {
    // read from the running Koin on each use, as the ad host is the current config's
    val apis: APIs get() = get()

    fun buildVastUrl(
        service: BannerService,
        channelName: String?,
        googleAdvertisingId: String? = null
    ) = buildString {
        append("https://${apis.rahyabHost}/api/v2/ads/vast/app")

        append("?service=")
        append(service.name.lowercase())

        // The channel and ad ID are appended as given, without the URL encoding that tags receive.
        channelName?.let {
            append("&channel=")
            append(it)
        }

        googleAdvertisingId?.let {
            append("&google_ad_id=")
            append(it)
        }
    }

    fun buildVmapUrl(
        service: BannerService,
        tags: List<String?>?,
        duration: Int?,
        googleAdvertisingId: String? = null
    ) = buildString {
        append("https://${apis.rahyabHost}/api/v2/ads/vmap/app")

        append("?service=")
        append(service.name.lowercase())

        // Null entries are dropped, and each remaining tag becomes its own repeated tags
        // parameter. For example, ["a b", null] yields "&tags=a%20b".
        tags?.filterNotNull()?.forEach { tag ->
            append("&tags=")
            append(tag.encodeURLParameter())
        }

        duration?.let {
            append("&duration=")
            append(it)
        }

        googleAdvertisingId?.let {
            append("&google_ad_id=")
            append(it)
        }
    }
}
