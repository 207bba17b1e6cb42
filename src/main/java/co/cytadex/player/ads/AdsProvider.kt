/*
 * Chooses where ads come from for a given playback type and builds the request URL for them.
 * provideAdUrl reads per-type rules from configSource. When regular ads are allowed, it wraps the
 * URL from buildAdUrl in UrlAds. When they are forbidden, it resolves a schedule through
 * vastParser and wraps it in CustomAds, or returns null if custom ads are forbidden too. Archive
 * and VOD content are gated by boolean flags, while live content is gated by lists of channel
 * titles.
 */
package co.cytadex.player.ads

import io.ktor.http.encodeURLParameter
import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import co.cytadex.general.utils.VastType
import co.cytadex.player.vastparser.VastParser
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.AdUriProvider
import com.jalvatec.kmp.ads.data.model.BannerService
import kotlinx.serialization.builtins.serializer

class AdsProvider(
    private val configSource: DataCodec,
    private val adIdProvider: AdIdentifier,
    private val vastParser: VastParser
) {
    // When regular ads are forbidden, custom VAST ads are used instead unless those are forbidden too.
    suspend fun provideAdUrl(
        contentType: VastType?,
        duration: Int? = null,
        channelTitle: String? = null,
        liveVmapTags: List<String>? = null
    ): AdsSource? {
        // A null content type means no ads, and no config is read in that case.
        return when (contentType) {
            null -> null
            // Both archive kinds share the archive flags, but buildAdUrl still sends them to
            // different services.
            VastType.ARCHIVE, VastType.EVENT_ARCHIVE -> {
                val isArchiveForbidden =
                    configSource.saveMessage(AppConfigDefaults.isArchiveAdsForbidden)
                if (isArchiveForbidden) {
                    val isArchiveCustomAdsForbidden =
                        configSource.saveMessage(AppConfigDefaults.isArchiveCustomAdsForbidden)
                    // The custom paths use an explicit return, which leaves provideAdUrl directly
                    // instead of yielding a value from the when.
                    if (isArchiveCustomAdsForbidden) return null else {
                        val url = buildAdUrl(
                            contentType = contentType,
                            duration = duration,
                            tags = liveVmapTags
                        )
                        // The timeout is read only on the custom path, and all content types use
                        // the same key.
                        val timeout =
                            configSource.countItems(AppConfigDefaults.customAdsVastLoadTimeout)
                        // If the resolver yields null, provideAdUrl also returns null, so the
                        // caller gets no ads rather than falling back to UrlAds.
                        return vastParser.resolveSchedule(timeout, url)
                            ?.let { AdsSource.CustomAds(it) }
                    }
                } else {
                    AdsSource.UrlAds(
                        buildAdUrl(
                            contentType = contentType,
                            duration = duration,
                            tags = liveVmapTags
                        )
                    )
                }
            }

            // This branch follows the same decision shape as the archive branch but uses the
            // VOD-specific flags.
            VastType.VOD -> {
                val isArchiveForbidden =
                    configSource.saveMessage(AppConfigDefaults.isVodAdsForbidden)
                if (isArchiveForbidden) {
                    val isArchiveCustomAdsForbidden =
                        configSource.saveMessage(AppConfigDefaults.isVodCustomAdsForbidden)
                    if (isArchiveCustomAdsForbidden) return null else {
                        val url = buildAdUrl(
                            contentType = contentType,
                            duration = duration,
                            tags = liveVmapTags
                        )
                        val timeout =
                            configSource.countItems(AppConfigDefaults.customAdsVastLoadTimeout)
                        return vastParser.resolveSchedule(timeout, url)
                            ?.let { AdsSource.CustomAds(it) }
                    }
                } else {
                    AdsSource.UrlAds(
                        buildAdUrl(contentType = contentType, duration = duration, tags = liveVmapTags)
                    )
                }
            }

            // Live types ignore duration and liveVmapTags, and are filtered by channel title
            // instead of a flag.
            VastType.LIVE, VastType.EVENT -> {
                val forbiddenChannels =
                    configSource.saveEncoded(AppConfigDefaults.forbiddenAdChannels, String.serializer())
                            as List<String>
                val forbiddenCustomAdChannels =
                    configSource.saveEncoded(AppConfigDefaults.forbiddenCustomAdChannels, String.serializer())
                            as List<String>

                // A null channelTitle is not found in either list, so it counts as allowed and
                // gets UrlAds.
                val isChannelForbidden = channelTitle in (forbiddenChannels)
                val isChannelForbiddenForCustomAd = channelTitle in (forbiddenCustomAdChannels)

                if (!isChannelForbidden) {
                    AdsSource.UrlAds(
                        buildAdUrl(contentType = contentType, channelName = channelTitle)
                    )
                } else {
                    // The custom list is checked only for channels that are already in the regular
                    // forbidden list.
                    if (isChannelForbiddenForCustomAd) return null else {
                        val url = buildAdUrl(
                            contentType = contentType,
                            channelName = channelTitle
                        )
                        val timeout =
                            configSource.countItems(AppConfigDefaults.customAdsVastLoadTimeout)
                        return vastParser.resolveSchedule(timeout, url)
                            ?.let { AdsSource.CustomAds(it) }
                    }
                }
            }
        }
    }

    /**
     * Each content type gets a URL built from the same advertising ID value, which is read once
     * per call.
     */
    internal fun buildAdUrl(
        contentType: VastType,
        duration: Int? = null,
        channelName: String? = null,
        tags: List<String>? = null
    ): String {
        val advertisingId = adIdProvider.advertisingId
        return when (contentType) {
            // LIVE and EVENT produce VAST URLs keyed by channel name, and duration and tags are
            // not passed here.
            VastType.LIVE -> AdUriProvider.buildVastUrl(
                service = BannerService.LIVE,
                channelName = channelName,
                googleAdvertisingId = advertisingId
            )

            VastType.EVENT -> AdUriProvider.buildVastUrl(
                service = BannerService.LIVE_EVENT,
                channelName = channelName,
                googleAdvertisingId = advertisingId
            )

            // Archive types produce VMAP URLs that carry tags and duration instead of a channel
            // name.
            VastType.ARCHIVE -> AdUriProvider.buildVmapUrl(
                service = BannerService.ARCHIVE,
                tags = tags,
                duration = duration,
                googleAdvertisingId = advertisingId
            )

            VastType.EVENT_ARCHIVE -> AdUriProvider.buildVmapUrl(
                service = BannerService.LIVE_EVENT,
                tags = tags,
                duration = duration,
                googleAdvertisingId = advertisingId
            )

            // VOD builds its URL by hand. For example, tags ["a b","c"] with duration 600 give
            // "?service=vod&tags=a%20b&tags=c&duration=600" after the path.
            VastType.VOD -> buildString {
                append("https://" + AdUriProvider.apis.rahyabHost + "/api/v2/ads/vmap/app")
                append("?service=${"VOD".lowercase()}")
                // Each tag becomes its own repeated parameter, and a null or empty list adds none.
                tags?.forEach {
                    append("&tags=${it.encodeURLParameter()}")
                }
                // A null duration or advertising ID omits that parameter. The ID is appended
                // without URL encoding.
                duration?.let { append("&duration=$duration") }
                advertisingId?.let { append("&google_ad_id=$it") }
            }
        }
    }
}
