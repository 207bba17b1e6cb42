/*
 * Drives AdsController from IMA ad events. A start cancels the shorts timeout, marks the session
 * started and restarts the skip countdown. Terminal events close the session once, and pause and
 * resume stop and restart the countdown. Every callback goes through the controller's nullable
 * listener, so a null listener silently skips reporting.
 */
package co.cytadex.player.ads

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.concurrent.TimeUnit

class AdEventHandler(val controller: AdsController) : AdEvent.AdEventListener {
    override fun onAdEvent(adEvent: AdEvent) {

        val listener = controller.listener
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> {
                val isSkippable = adEvent.ad.isSkippable
                val skipSeconds = adEvent.ad.skipTimeOffset.toLong()
                // Cancelling the 25-second shorts timeout once the ad has begun keeps that timer
                // from calling finishSession.
                controller.cancelShortsTimeout()
                controller.shortsSession?.let {
                    it.started = true
                }
                // Cancel any stale countdown from a prior ad.
                controller.cancelCountDown()
                // skipTimeOffset is in seconds, so an offset of 5 becomes 5000 ms. A skippable ad
                // then gets onSkipCountdown with 5000, 4000, 3000, 2000 and 1000, one call per
                // second.
                val skipMillis = TimeUnit.SECONDS.toMillis(skipSeconds)
                controller.countDownMillis = skipMillis
                controller.startCountDownJob(skipMillis, isSkippable)
                listener?.onSkipOffset(skipMillis)
            }

            AdEvent.AdEventType.COMPLETED,
            AdEvent.AdEventType.ALL_ADS_COMPLETED,
            AdEvent.AdEventType.SKIPPED,
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR,
                // Terminal events: without a shorts session only completion is
                // reported; otherwise the session is marked finished once.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
            -> {
                val session = controller.shortsSession
                if (session == null) {
                    listener?.onCompleted()
                    return
                }

                // Unlike finishSession, this path keeps controller.shortsSession set and calls
                // onTimeout instead of onFinished. The finished flag alone stops a second terminal
                // event, such as ALL_ADS_COMPLETED after COMPLETED, from repeating the work.
                if (session.finished) return
                session.finished = true
                controller.cancelShortsTimeout()
                controller.cancelCountDown()
                session.onTimeout.invoke()
                listener?.onCompleted()
                return
            }
            AdEvent.AdEventType.TAPPED -> listener?.onTapped()
            AdEvent.AdEventType.PAUSED -> {
                controller.cancelCountDown()
            }
            // PAUSED left countDownJob null, so startCountDownJob launches a fresh loop that
            // counts from the full skip offset.
            AdEvent.AdEventType.RESUMED -> {
                val isSkippable = adEvent.ad.isSkippable
                val skipSeconds = adEvent.ad.skipTimeOffset.toLong()
                controller.startCountDownJob(TimeUnit.SECONDS.toMillis(skipSeconds), isSkippable)
            }

            else -> {

            }
        }
    }
}
