/*
 * Binds an ad banner view to an ads response and the host lifecycle. Callers set the public
 * fields, then call refreshAds, which installs the view's callbacks and pushes the first banner of
 * the response into the view. Tracking URLs go to onLinkClick. adDisplayed is set on impression
 * and cleared whenever the view is released on error, on expiry or when the lifecycle is not
 * active.
 */
package co.cytadex.television.presentation.functionality

import adsmodel.AdsBannerData
import adsview.AdsViewTools
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import co.cytadex.advertisement.presentation.AdvertisementBannerView
import co.cytadex.general.tools.LinkTools
import net.jalvatec.data.sharemodel.ads.AdsResponse
import net.jalvatec.data.sharemodel.ads.AdsType

class AdsHelper {
    var activity: Activity? = null
    var adsView: AdvertisementBannerView? = null
    var adsResponse: AdsResponse? = null
    var lifecycleOwner: LifecycleOwner? = null
    var onLinkClick: ((String) -> Any?)? = null
    var linkFilter: ((String) -> Boolean)? = null
    /**
     * True only after onImpressed fires; every release path resets it to false.
     */
    var adDisplayed = false

    fun refreshAds() {
        // When the owner is destroyed, the view's callback is cleared so the view stops calling
        // back into this helper, and the observer then removes itself.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                adsView?.adsCallBack = null
                lifecycleOwner?.lifecycle?.removeObserver(this)
            }
        })
        adsView?.setAdsCallBack {
            listener = {
                it.clickTrack?.let { track -> onLinkClick?.invoke(track) }
                it.linkUrl?.let {
                    // The link opens only when no filter is set or the filter returns false, and
                    // only if activity is non-null; a true result means the caller handled the
                    // link.
                    if (linkFilter?.invoke(it) != true)
                        activity?.let { context -> LinkTools.openLink(context, it) }
                }
            }
            onImpressed = {
                adDisplayed = true
                it.impressionTrack?.let { track -> onLinkClick?.invoke(track) }
            }
            onError = { adsView?.run { AdsViewTools.release(this@run); adsView?.removeAllViews(); adsView?.adsCallBack = null }; adDisplayed = false }
            onExpired = { adsView?.run { AdsViewTools.release(this@run); adsView?.removeAllViews(); adsView?.adsCallBack = null }; adDisplayed = false }
        }
        adsResponse?.run {
            // Ads are only shown while the owner is started or resumed
            lifecycleOwner?.lifecycle?.currentState?.let { state ->
                if (state != Lifecycle.State.RESUMED && state != Lifecycle.State.STARTED) {
                    adsView?.run { AdsViewTools.release(this@run); adsView?.removeAllViews(); adsView?.adsCallBack = null }
                    adDisplayed = false
                    // run and let are inline, so this return exits refreshAds and no banner data
                    // is set. If lifecycleOwner is null, this check is skipped and the banner is
                    // still loaded.
                    return
                }
            }
            // Only the first entry is used; an empty or null list leaves banner null, so
            // setAdsData receives null.
            val data = data?.firstOrNull()
            val banner = data?.banner
            val bannerProvider = data?.provider
            val unitId = data?.unitId

            adsView?.run {
                setAdsData(
                    banner?.run {
                        AdsBannerData(
                            bannerId = id,
                            bannerTitle = title,
                            campaignId = campaignId,
                            campaignScopeId = scopeUid,
                            mediaUrl = mediaUrl,
                            type = when (bannerProvider) {
                                // return@run leaves the banner run block. Provider 0 maps to
                                // JALVATEC, while any other value, say 1, makes the whole banner
                                // null, so setAdsData receives null.
                                0 -> AdsType.JALVATEC
                                else -> null
                            } ?: return@run null,
                            unitId = unitId,
                            clickTrack = clickTrack,
                            noFollow = noFollow,
                            impressionTrack = impressionTrack,
                            linkUrl = linkUrl,
                        )
                    }
                )
            }
        }
    }
}
