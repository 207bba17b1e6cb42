/*
 * Reacts to banner ad state. One status hides the advertisement view. Another builds an
 * AdvertisementPlayerController, wires it to this fragment's view, lifecycle and callbacks, and
 * shows it.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import ads.BannerAdsState
import co.cytadex.television.presentation.functionality.AdvertisementPlayerController
import ui.extensions.hide as gone

class BannerStateCollector(private val fragment: ChannelArchiveFragment) : (BannerAdsState) -> Unit {
    override fun invoke(bannerState: BannerAdsState) {
        // Branches on the enum ordinal, so reordering the status enum changes which branch runs.
        // Ordinals other than 2 and 3 do nothing, and every emission with ordinal 3 builds a new
        // controller.
        when (bannerState.status.ordinal) {
            2 -> {
                fragment.binding.advertisementView.gone()
            }
            3 -> {
                AdvertisementPlayerController().apply {
                    placement = fragment.y()
                    view = fragment.binding.advertisementView
                    bannerUrl = bannerState.url
                    viewLifecycleOwner = fragment.viewLifecycleOwner
                    onBannerImpression = BannerImpressionAction(fragment)
                    onBannerValid = BannerVisibilityCheck(fragment)
                }.build().show()
            }
        }
    }
}
