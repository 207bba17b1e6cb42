/*
 * Shows an ad banner in a list row. bindAds builds a banner controller only when the component
 * carries ad data. It routes the controller's data, link, failure and close events to the optional
 * listener, then binds the banner. bind() resets the banner view of the last controller: it hides
 * the view, removes its children and clears its callback. That controller stays stored until the
 * next bindAds replaces it.
 */
package net.jalvatec.features.editorialadapter.ads

import ads.AdBannerController
import bindings.AdsBinding
import app.editorial.component.ComponentAdsBanner
import editorial.adapter.AdsCallbacks
import ui.extensions.hide
import app.recycler.BaseViewHolder
import views.AdBannerControllerBuilder

class AdsViewHolder(
    private val binding: AdsBinding,
    private val listener: AdsCallbacks?
) : BaseViewHolder(binding.adView) {

    private var bannerHelper: AdBannerController? = null

    override fun bind() {
        bannerHelper?.bannerView?.adsCallback = null
        bannerHelper?.bannerView?.apply {
            hide()
            removeAllViews()
            adsCallback = null
        }
    }

    fun bindAds(component: ComponentAdsBanner) {
        component.adsData?.let { adsData ->
            bannerHelper = AdBannerControllerBuilder()
                .context(itemView.context)
                .bannerView(binding.bannerView)
                .adsData(adsData)
                .onDataReceived { message -> listener?.onDataReceived(message, adsData) }
                .urlFilter(::openDeepLink)
                .onLoadFailed(::onLoadFailedCallback)
                .onClose(::onCloseAds)
                .build()
            // Set before bindBanner so the banner is drawn with its close button.
            bannerHelper?.bannerView?.showCloseButton = true
            bannerHelper?.bindBanner()
            binding.bannerView.setAdsData(adsData)
        }
    }

    // Returns whether the url was handed on to the listener
    private fun openDeepLink(url: String): Boolean {
        // An empty url is never forwarded. A non-empty url counts as handled even when listener is
        // null.
        if (url.isEmpty()) return false
        listener?.onBannerClick(url)
        return true
    }

    private fun onLoadFailedCallback(error: String) {
        listener?.onLoadFailed(error)
    }

    private fun onCloseAds() {
        listener?.onClose()
    }
}
