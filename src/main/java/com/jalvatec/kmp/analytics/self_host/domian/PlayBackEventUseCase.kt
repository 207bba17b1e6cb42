/*
 * Contract for delivering a single playback event through a suspending call.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import app.analytics.PlaybackEventData

interface PlayBackEventUseCase {
    suspend operator fun invoke(event: PlaybackEventData)
}
