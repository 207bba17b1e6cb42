package adsbanner

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import ads.AdBannerController
import app.ads.AdsDataModel
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import com.jalvatec.kmp.ads.data.model.BannerDTO

/**
 * Builds the AdBannerController of a page's banner (written from its caller, the live page): the banner's image
 * and link, its view, the impressions callback and where a tapped link goes.
 */
class BannerAdsBuilder {
    var activity: Activity? = null
    var adsView: AdvertisementBannerView? = null
    var data: BannerDTO? = null
    var lifecycleOwner: LifecycleOwner? = null
    var actionCallback: ((List<String>) -> Any?)? = null
    var onLinkClick: ((String) -> Unit)? = null

    fun build(): AdBannerController = AdBannerController().also {
        it.context = activity
        it.bannerView = adsView
        it.adsData = data?.let { banner -> AdsDataModel(banner.bannerUrl, banner.clickUrls, banner.callToActionUrl, banner.impressionUrls) }
        it.onDataReceived = actionCallback
        it.onAdClicked = onLinkClick
    }
}
