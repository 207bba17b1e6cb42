/*
 * Handles IMA ad errors for AdsController. Completion is reported exactly once through either
 * branch, and then the formatted error is logged as a vast_error analytics event.
 */
package co.cytadex.player.ads

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import player.data.AdErrorMessages.formatAdError

class AdsErrorListener(val controller: AdsController) :
    AdErrorEvent.AdErrorListener {

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Finish an active shorts session; otherwise just report completion.
        val pending = controller.shortsSession
        if (pending != null) {
            // finishSession clears the session, cancels both timers, runs onFinished and then
            // calls listener.onCompleted itself.
            controller.finishSession(pending)
        } else {
            controller.listener?.onCompleted()
        }

        val msg = formatAdError(adErrorEvent)

        controller.analytics.trackEvent(
            "vast_error",
            "message" to msg,
        )
    }
}
