/*
 * Adapts a success callback into a banner-state update that stores the ads and status. A null
 * response is dropped, which leaves the status unchanged as well.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.data.model.BannerDTO as AdsResponse
import state.updateState

class BannerAdsSuccessHandler(
    private val model: ChannelArchiveViewModel,
) : (AdsResponse?, ViewStatus) -> Unit {
    override fun invoke(response: AdsResponse?, viewStatus: ViewStatus) {
        response?.let {
            model._bannerState.updateState(
                BannerAdsSuccessUpdate(
                    viewStatus = viewStatus,
                    adsInfo = it
                )
            )
        }
    }
}
