/*
 * Builds a reducer that copies a banner state with new status and ads info. Other fields,
 * including any earlier message, are kept.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import tc.BannerAdsViewState as BannerAdsState
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.data.model.BannerDTO as AdsResponse

class BannerAdsSuccessUpdate(
    private val viewStatus: ViewStatus,
    private val adsInfo: AdsResponse,
) : (BannerAdsState) -> BannerAdsState {
    override fun invoke(state: BannerAdsState) = state.copy(
        viewStatus = this.viewStatus,
        adsInfo = this.adsInfo
    )
}
