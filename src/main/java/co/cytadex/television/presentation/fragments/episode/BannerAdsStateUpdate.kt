/*
 * Reducer that copies the banner state with the new status and the received banner data. It keeps
 * any message left by an earlier failure unchanged.
 */
package co.cytadex.television.presentation.fragments.episode

import tc.BannerAdsViewState as BannerAdsState
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.data.model.BannerDTO as AdsResponse

class BannerAdsStateUpdate(private val viewStatus: ViewStatus, val adsInfo: AdsResponse) : (BannerAdsState) -> BannerAdsState {
    override fun invoke(oldState: BannerAdsState): BannerAdsState = oldState.copy(viewStatus = viewStatus, adsInfo = adsInfo)
}
