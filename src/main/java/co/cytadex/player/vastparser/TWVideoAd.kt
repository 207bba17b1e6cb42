package co.cytadex.player.vastparser

import androidx.media3.common.MediaItem

/**
 * tracking is keyed by TrackingEventsName.key; skipOffset is read through parseTimeOffsetMs.
 */
data class TWVideoAd(
    val mediaUrl: String,
    val mediaItem: MediaItem,
    val title: String?,
    val duration: String?,
    val skipOffset: String?,
    val clickThrough: String?,
    val clickTracking: List<String>,
    val tracking: Map<String, List<String>>,
    val progressTracking: List<ProgressTracking>,
    val impressions: List<String>
) {
    companion object {
        /** The same ad with the given impression urls in place of its own. */
        fun withImpressions(ad: TWVideoAd, impressions: List<String>): TWVideoAd = ad.copy(impressions = impressions)
    }
}
