/*
 * Shows an image advertisement whenever adsData is assigned, and hides and empties itself when it
 * is set to null. The adsData setter inflates the banner layout into a new ImageAdView and wires
 * close and tap handlers. It then makes that ad view this layout's only child, loads the media
 * image, and reports the load result and impression through the callback. Set adsCallback before
 * adsData, because the callback is copied into the ad when it is bound. Setting adsData to null
 * also clears the callback.
 */
package co.cytadex.advertisement.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdsDataModel
import app.ads2.ImageAdView
import bindings.AdHolder
import co.cytadex.image.loadImageWithCallbacks
import com.jalvatec.kmp.ads.domain.model.AdsType
import net.jalvatec.R
import ads.AdsCallback
import results.ListItemResult
import ui.extensions.hide
import ui.extensions.show2 as show

class AdvertisementBannerView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet) {
    /**
     * Copied into each ad when it is bound, and cleared whenever adsData becomes null, so it has
     * to be set again before the next ad.
     */
    var adsCallback: AdsCallback? = null

    /**
     * Read once per bind, so changing it later does not affect a banner already on screen.
     */
    var showCloseButton = true

    var adsData: AdsDataModel? = null
        set(value) {
            field = value
            if (value == null) {
                hide()
                // Drops the previous ad view so no stale banner stays attached while hidden.
                removeAllViews()
                adsCallback = null
                return
            } else {
                show()
            }
            // JALVATEC is the only branch, so every non-null value is shown as an image ad.
            when (AdsType.JALVATEC) {
                AdsType.JALVATEC -> {
                    val itemResult = ListItemResult()
                    val showClose = showCloseButton
                    val adView = ImageAdView(context)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // The ad view is passed as parent only for layout params; the view is attached
                    // by the addView call below.
                    val view = inflater.inflate(R.layout.tw_advertisement_banner,
                        /* root = */ adView,
                        /* attachToRoot = */ false)
                    adView.addView(view)
                    // Binds the banner layout; a missing view ends in the exception below.
                    var missingId = R.id.closeButton
                    val closeButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.closeButton) as ConstraintLayout?
                    if (closeButton != null) {
                        missingId = R.id.closeIcon
                        if ((androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.closeIcon) as ImageView?) != null) {
                            missingId = R.id.image
                            val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
                            if (image != null) {
                                val root = view as ConstraintLayout
                                adView.binding = AdHolder(root, closeButton, image, root, 1)
                                // The close button takes the banner away.
                                closeButton.setOnClickListener { adsCallback?.onCloseClicked?.invoke(); adsData = null }
                                // A tap on the banner reports its click links and opens its link, unless the page's filter takes it.
                                root.setOnClickListener { adView.adsData?.let { ad -> adView.adsCallback?.run {
                                    ad.clickTrack?.let { onDataReceived?.invoke(it) }
                                    ad.linkUrl?.let { if (urlFilter?.invoke(it) != true) onAdClicked?.invoke(it) } } } }
                                // GONE rather than INVISIBLE, so a hidden close button takes no
                                // space.
                                closeButton.visibility = if (showClose) View.VISIBLE else View.GONE
                                // Runs before the image load, so the new ad replaces any earlier
                                // one before its callbacks can fire.
                                setupAdvertisementView(adView)
                                // The tap handler and the load callbacks both use this callback
                                // held at bind time, not whatever adsCallback holds later.
                                val callback = adsCallback
                                itemResult.callback = callback
                                adView.adsCallback = callback
                                adView.adsData = value
                                val mediaUrl = value.mediaUrl
                                // Without a media URL, the banner stays blank and neither a load
                                // result nor an impression is reported.
                                if (mediaUrl != null) {
                                    val imageView = adView.imageView
                                    if (imageView != null) {
                                        // On success, this reports onLoaded(true) and then sends
                                        // the impression link if there is one; on failure, it
                                        // reports only onLoaded(false).
                                        imageView.loadImageWithCallbacks(mediaUrl, null, null, { callback?.onLoaded?.invoke(true); value.impressionTrack?.let { callback?.onDataReceived?.invoke(it) } }, { callback?.onLoaded?.invoke(false) })
                                    }
                                }
                                return
                            }
                        }
                    }
                    // By now missingId names the first of the three views that was not found.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
        }

    /**
     * Gives the ad view match-parent size and then makes it this layout's only child, so each bind
     * replaces the previous ad.
     */
    private fun setupAdvertisementView(advertisementView: View) {
        advertisementView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        removeAllViews()
        addView(advertisementView)
    }

    /**
     * Replaces the callback; only banners bound afterwards get it.
     */
    fun setAdsCallBack(callback: AdsCallback) {
        adsCallback = callback
    }
}
