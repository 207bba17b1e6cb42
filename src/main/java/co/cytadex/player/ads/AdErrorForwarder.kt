/*
 * Forwards IMA ad errors to an AdsLoader and records each one as a vast_error analytics event.
 */
package co.cytadex.player.ads

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import player.data.AdErrorMessages.formatAdError

class AdErrorForwarder(val handler: AdsLoader) :
    AdErrorEvent.AdErrorListener {

    override fun onAdError(adErrorEvent: AdErrorEvent) {

        // A null event type signals an error, because AdEventForwarder passes only named types.
        handler.onAdEventCallback(null)

        val errorMessage = formatAdError(adErrorEvent)

        handler.analyticsDelegate.value.trackEvent(
            "vast_error",
            "message" to errorMessage
        )
    }
}
