/*
 * Gives the player listeners the current playback data, a lifecycle scope for analytics calls,
 * buffering and pause setters, and a way to create an analytics tracker.
 */
package app.player.analytics

import androidx.lifecycle.LifecycleCoroutineScope
import app.playback2.DynamicPlaybackData
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

interface PlayerHost {
    val playbackState: DynamicPlaybackData
    val lifecycleScope: LifecycleCoroutineScope
    fun setBuffering(isBuffering: Boolean)
    fun setPaused(isPaused: Boolean)
    fun createAnalytics(): AnalyticsTracker
}
