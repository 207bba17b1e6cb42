/*
 * Turns IMA ad events into AdsEventType values for the AdsLoader's onAdEventCallback. STARTED
 * instead calls onAllAdsCompleted, and any other event type is ignored.
 */
package co.cytadex.player.ads

import co.cytadex.general.utils.AdsEventType
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Both handler callbacks default to no-ops in AdsLoader, so events that arrive before a consumer
 * assigns them have no effect.
 */
class AdEventForwarder(
    val handler: AdsLoader
) : AdEvent.AdEventListener {

    override fun onAdEvent(adEvent: AdEvent) {
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                handler.onAllAdsCompleted()
            }

            AdEvent.AdEventType.COMPLETED -> {
                handler.onAdEventCallback(AdsEventType.COMPLETED)
            }

            AdEvent.AdEventType.SKIPPED -> {
                handler.onAdEventCallback(AdsEventType.SKIPPED)
            }

            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                handler.onAdEventCallback(AdsEventType.ALL_ADS_COMPLETED)
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                handler.onAdEventCallback(AdsEventType.AD_BREAK_FETCH_ERROR)
            }

            else -> {}
        }
    }
}
