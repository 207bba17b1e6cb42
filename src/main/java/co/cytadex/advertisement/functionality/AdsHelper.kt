/*
 * Connects a banner view's ad events to listeners the host supplies, then gives the view its ads
 * data. The host sets the public properties, then calls initAdsView. The handlers read context and
 * the listeners when an event fires, not when they are registered. adsVisible turns true on shown,
 * and false on error or dismissal.
 */
package co.cytadex.advertisement.functionality

import android.content.Context
import ads.AdsData
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.general.tools.openUrl
import toast.hideToast

class AdsHelper {

    var context: Context? = null
    var bannerView: AdvertisementBannerView? = null
    var adsData: AdsData? = null
    var onUrlListReceived: ((List<String>) -> Any)? = null
    var urlInterceptor: ((String) -> Boolean)? = null

    var adsVisible: Boolean = false

    var onMessage: ((String) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    /**
     * Does nothing while bannerView is null. The adsData passed in is the value at call time.
     */
    fun initAdsView() {
        bannerView?.apply {
            setAdsCallBack {
                // The URL list and the single URL are handled separately, and either may be
                // absent.
                onAdsLoaded = { response ->
                    response.urls?.let { onUrlListReceived?.invoke(it) }
                    response.url?.let { url ->
                        // The link is opened here only when no interceptor handles it.
                        val intercepted = urlInterceptor?.invoke(url) == true
                        if (!intercepted) {
                            this@AdsHelper.context?.openUrl(url)
                        }
                    }
                }
                // Impression URLs go to the same onUrlListReceived listener as the loaded URLs.
                onAdsShown = { response ->
                    adsVisible = true
                    response.impressionUrls?.let { onUrlListReceived?.invoke(it) }
                }
                // A null message is passed on as an empty string.
                onAdsError = { response ->
                    val message = response.message ?: ""
                    bannerView?.apply {
                        // Hides the toast, clears the banner's children and detaches its callback.
                        hideToast()
                        removeAllViews()
                        adsCallback = null
                    }
                    adsVisible = false
                    onMessage?.invoke(message)
                }
                // Same teardown as the error path, but it calls onDismissed with no message.
                onAdsDismissed = { response ->
                    bannerView?.apply {
                        hideToast()
                        removeAllViews()
                        adsCallback = null
                    }
                    adsVisible = false
                    onDismissed?.invoke()
                }
            }
            // Called only after all four handlers are registered.
            setAdsData(adsData)
        }
    }
}
