package refresh

import androidx.lifecycle.Observer
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import tc.BannerAdsViewState

/**
 * The live-event page's banner ads (the first, and the second as `SecondBannerStateObserver`): once one is
 * loaded (the view model has put it into the page's rows), its impression is reported.
 */
class HeroRefreshHandler(private val fragment: BaseLiveEventFragment) : Observer<BannerAdsViewState> {
    override fun onChanged(value: BannerAdsViewState) {
        if (value.viewStatus == ViewStatus.SUCCESS) {
            fragment.viewModel.sendAdsBannerImpression(value.adsInfo?.impressionUrls)
        }
    }
}
