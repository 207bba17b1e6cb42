package net.jalvatec.features.kid.collection.bottomsheet

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.delay

/**
 * Sent only if the calling coroutine stays active for the full 5000 ms.
 */
suspend fun trackAboutContentEngagement(
	analytics: AnalyticsTracker
) {
	delay(5000)
	analytics.trackEvent("about_content_engagement")
}
