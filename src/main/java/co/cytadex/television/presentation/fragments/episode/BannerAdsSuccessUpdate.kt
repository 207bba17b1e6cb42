/*
 * Applies BannerAdsStateUpdate to bannerState when the success payload is present. A null payload
 * skips the update entirely, so bannerState keeps its previous status and data.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.data.model.BannerDTO as AdsResponse
import state.updateState

class BannerAdsSuccessUpdate(private val viewModel: EpisodeViewModel) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        (p1 as AdsResponse?)?.let { response ->
            viewModel.bannerState.updateState(BannerAdsStateUpdate(p2 as ViewStatus, response))
        }
    }

}
