/*
 * Keeps a banner's data and callbacks in mutable fields; bindBanner wraps the callbacks in one
 * AdsCallback for the banner view, then gives it adsData, so fields changed afterwards are not
 * passed on.
 */
package ads

import android.content.Context
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import app.ads.AdsDataModel

/**
 * Holds the state of a banner advertisement and binds it to the banner view.
 */
class AdBannerController {
    var context: Context? = null
    var bannerView: AdvertisementBannerView? = null
    var adsData: AdsDataModel? = null
    var onDataReceived: ((List<String>) -> Any?)? = null
    var urlFilter: ((String) -> Boolean)? = null
    /**
     * Set by the view through the onLoaded callback after bindBanner.
     */
    var isLoaded = false
    var onAdClicked: ((String) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    fun bindBanner() {
        // Nothing is bound while bannerView is null.
        bannerView?.setAdsCallBack(
            AdsCallback(
                onDataReceived = onDataReceived,
                urlFilter = urlFilter,
                onLoaded = { isLoaded = it },
                onAdClicked = onAdClicked,
                onCloseClicked = onClose
            )
        )
        bannerView?.adsData = adsData
    }
}
