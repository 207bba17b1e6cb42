/*
 * Handles a tap on a watched video: it navigates to the collection for the video's content id,
 * then logs the click.
 */
package net.jalvatec.features.kid.home

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.myvideos.model.WatchedVideos

class WatchedVideoHandler(private val fragment: KidsSpaceFragment) : Function1<WatchedVideos, Unit> {
    override fun invoke(watchedVideo: WatchedVideos) {
        fragment.navigateToCollection(watchedVideo.contentId)
        // The row fields become null when the video has no card event data, and the card number is
        // always sent as null.
        val eventData = watchedVideo.cardEventData
        AnalyticsEvents.trackWatchedVideoClick(
            analytics = fragment.analytics,
            contentId = watchedVideo.contentId,
            contentTitle = watchedVideo.title,
            rowTitle = eventData?.rowTitle,
            rowNumber = eventData?.rowNumber,
            cardNumber = null,
            rowSize = eventData?.rowSize
        )
    }
}
