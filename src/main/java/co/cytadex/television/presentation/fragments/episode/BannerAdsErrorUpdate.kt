/*
 * Casts the callback's (message, status) pair and applies BannerAdsErrorState to bannerState.
 * Unlike the favorite error update, a null message is accepted.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import state.updateState

class BannerAdsErrorUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        viewModel.bannerState.updateState(BannerAdsErrorState(p2 as ViewStatus, p1 as String?))
    }
}
