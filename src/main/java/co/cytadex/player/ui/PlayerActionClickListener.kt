/*
 * Turns a view click into one of three actions chosen by kind, casting target and extra to the
 * types that branch needs: 0 handles a tapped video ad in the player, 1 a hero section item, and
 * any other value a kids banner. A kind that does not match its target and extra throws
 * ClassCastException.
 */
package co.cytadex.player.ui

import android.view.View
import co.cytadex.player.vastparser.TWVideoAd
import app.editorial.component.ComponentHeroSection
import app.editorial.component.KidsComponentBannerLarge
import app.hero.section.HeroSectionViewHolder
import kidsbanner.KidsBannerViewHolder
import kotlin.collections.r_2
import net.jalvatec.R

class PlayerActionClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val ad = target as TWVideoAd
                val root = extra as TwPlayerView
                // The click-through value goes to onTitleChanged only when the ad has one.
                ad.clickThrough?.let { root.onTitleChanged(it) }
                val controller = root.vodCustomAdsController
                if (controller != null) {
                    val currentAd = controller.currentAd
                    if (currentAd != null) {
                        // Report every click-tracking URL of the ad being shown
                        for (url in currentAd.clickTrackingUrls) {
                            controller.onTrackingUrl.invoke(url)
                        }
                    }
                }
            }
            1 -> {
                val holder = target as HeroSectionViewHolder
                val heroModel = extra as ComponentHeroSection
                // The ad click is reported before the hero item click, and both calls are skipped
                // when adsCallbacks is null.
                holder.adsCallbacks?.onAdClick(holder.itemView.context.getString(R.string.play_highlight))
                holder.adsCallbacks?.onHeroItemClick(
                    heroModel.highlightEpisode,
                    null
                )
            }
            else -> {
                val holder   = target as KidsBannerViewHolder
                val catModel = extra as KidsComponentBannerLarge
                val listener = holder.kidsHomeListener
                // Called only when a listener is set; the event data comes from r_2.h0 on the
                // banner list and stays null when that yields null.
                listener?.onTagClick(
                    uri       = catModel.showAllUri,
                    eventData = r_2.h0(catModel.banners)?.cardEventData
                )
            }
        }
    }
}
