/*
 * Fetches the ads for a short and keeps them only if that short is still the pending one. When the
 * shorts player is enabled, it also preloads the preroll media for the shorts surface.
 */
package co.cytadex.shorts.presentation

import co.cytadex.player.ads.AdsSource
import co.cytadex.player.playback.PlayerSurface
import media.PlayerMediaItem
import shortvideo.model.ShortVideo

suspend fun ShortsViewModel.prepareAd(item: ShortVideo) {
    val ads = fetchAd(item)
    // The fetch suspends. If the user moved from short A to short B in the meantime,
    // pendingShortId is B and A's ads are dropped.
    if (pendingShortId != item.shortVideoId) return
    pendingAd = item.shortVideoId to ads

    if (shortsPlayer.isEnabled()) {
        val url = (ads as? AdsSource.CustomAds)?.adSchedule?.preroll?.ad?.mediaUrl
        // Skip when another surface is showing, when there is no preroll url, or when that url is
        // already the pending preloaded one.
        if (
            exoManager.currentSurface == PlayerSurface.SHORTS &&
            !url.isNullOrEmpty() &&
            exoManager.pendingShortsAd?.first != url
        ) {
            // Drop the source built for the previous ad before building one for the new url
            exoManager.pendingShortsAd?.second?.release()
            val factory = exoManager.preloadFactory
            if (factory != null) {
                val source = factory.createSource(PlayerMediaItem.fromUri(url))
                exoManager.pendingShortsAd = url to source
                source.handler.post { source.preload() }
            }
        }
    }
}
