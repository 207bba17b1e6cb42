/*
 * Builds `TelevisionData` for live and archive streams. The ad source is fetched on the IO
 * dispatcher, and the stream URL is formatted from a string resource with a CDN base from the
 * injected `UrlConfig`. With `UrlAds` the ad URL goes into the media item. With `CustomAds` the
 * item has no ad URL and the schedule travels beside it. With no ad source the item is built
 * plain. Archive items also carry the channel slug.
 */
package co.cytadex.player.controller.television

import android.app.Application
import co.cytadex.general.utils.UrlConfig
import co.cytadex.general.utils.VastType
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.ads.AdsSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediaitem.MediaItemFactory
import net.jalvatec.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TelevisionPlayController(
    private val application: Application,
    private val adProvider: AdsProvider,
) : MediaItemFactory(),
    KoinComponent {
    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val configProvider: UrlConfig by inject()

    suspend fun createLiveMediaItem(
        vastType: VastType,
        mediaType: FloatMediaType,
        slug: String,
    ): TelevisionData {
        val adsSource =
            withContext(Dispatchers.IO) {
                // Live requests pass null for both ad length and keywords.
                adProvider.provideAdUrl(vastType, null, slug, null)
            }

        // Format arguments are `cdnUrl`, then `slug`.
        val url = application.getString(R.string.stream_live_url, configProvider.cdnUrl, slug)

        // The `when` is used as a return value, so it must be exhaustive; these branches cover
        // every `AdsSource` value plus null.
        return when (adsSource) {
            is AdsSource.UrlAds -> {
                // `adSchedule` keeps its null default because the ads come through the item's ad
                // URL.
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            adUrl = adsSource.adUrl,
                            mediaType = mediaType,
                            descriptor = slug,
                        ),
                )
            }

            is AdsSource.CustomAds -> {
                // No ad URL on the item; the custom schedule is carried separately.
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            mediaType = mediaType,
                            descriptor = slug,
                        ),
                    adSchedule = adsSource.adSchedule,
                )
            }

            // No ad source was returned, so the item is built without any ads.
            null -> {
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            mediaType = mediaType,
                            descriptor = slug,
                        ),
                )
            }
        }
    }

    suspend fun createArchiveMediaItem(
        vastType: VastType,
        mediaType: FloatMediaType,
        channelSlug: String,
        slug: String,
        adLength: Int,
        keyword: List<String>,
    ): TelevisionData {
        val adsResult = withContext(Dispatchers.IO) {
            // Unlike the live path, the requested ad length and keywords are forwarded.
            adProvider.provideAdUrl(vastType, adLength, slug, keyword)
        }

        // Format arguments are `cdnAltUrl`, `slug`, then `channelSlug`, so the slug comes before
        // the channel.
        val url = application.getString(R.string.stream_archive_url, configProvider.cdnAltUrl, slug, channelSlug)

        return when (adsResult) {
            is AdsSource.UrlAds -> {
                // Every archive branch passes `channelSlug` as `channel`, otherwise matching the
                // live branches.
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            adUrl = adsResult.adUrl,
                            mediaType = mediaType,
                            descriptor = slug,
                            channel = channelSlug,
                        ),
                )
            }

            is AdsSource.CustomAds -> {
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            mediaType = mediaType,
                            descriptor = slug,
                            channel = channelSlug,
                        ),
                    adSchedule = adsResult.adSchedule,
                )
            }

            null -> {
                TelevisionData(
                    mediaItem =
                        createTelevisionMediaItem(
                            url = url,
                            mediaType = mediaType,
                            descriptor = slug,
                            channel = channelSlug,
                        ),
                )
            }
        }
    }
}
