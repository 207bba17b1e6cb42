/*
 * Applies banner ad states to the episode screen. A failed state hides the advertisement view, a
 * successful one builds and loads a BannerAdsLoader wired to the fragment, and other statuses are
 * ignored.
 */
package co.cytadex.television.presentation.fragments.episode

import advertisement.BannerAdsState

import co.cytadex.television.presentation.functionality.BannerAdsLoader

import extensions.ViewExtensions

import state.ResultStatus

internal class BannerAdsStateHandler(
    private val fragment: EpisodeFragment,
) : (BannerAdsState) -> Unit {
    override fun invoke(state: BannerAdsState) {
        when (state.status) {
            ResultStatus.FAILED -> ViewExtensions.hide(this.fragment.binding.advertisementView)

            // Every successful state builds a fresh loader, so repeated successes each start a new
            // load.
            ResultStatus.SUCCESS -> BannerAdsLoader().also {
                it.host = fragment.y()
                it.bannerView = fragment.binding.advertisementView
                it.ads = state.ads
                it.lifecycleOwner = fragment.G()
                it.onShown = { this.fragment.onBannerAdShown() }
                it.onClosed = { this.fragment.onBannerAdClosed() }
            }.build().load()

            else -> Unit
        }
    }
}
