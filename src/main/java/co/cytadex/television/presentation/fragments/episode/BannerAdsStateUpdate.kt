package co.cytadex.television.presentation.fragments.episode

import banner.BannerAdsState
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.data.sharemodel.ads.AdsResponse

class BannerAdsStateUpdate(private val viewStatus: ViewStatus, val adsInfo: AdsResponse) : Function1<Any?, Any?> {
    /**
     * Expects a BannerAdsState. Only viewStatus and adsInfo are replaced.
     */
    override fun invoke(oldState: Any?): Any = (oldState as BannerAdsState).copy(viewStatus = viewStatus, adsInfo = adsInfo)
}
