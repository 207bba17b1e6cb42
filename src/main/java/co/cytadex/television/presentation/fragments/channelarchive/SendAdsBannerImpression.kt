/*
 * Suspends while the broker repository records an ad banner impression for url.
 */
package co.cytadex.television.presentation.fragments.channelarchive

internal suspend fun ChannelArchiveViewModel.sendAdsBannerImpression(url: String) {
    brokerRepository.adsBannerImpression(
        url = url
    )
}
