package navigation

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

/** Screen changes a Compose route asks of its host. */
interface AppNavigator {
    fun navigateToProfile(analytics: AnalyticsTracker)
}
