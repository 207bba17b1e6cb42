package net.jalvatec.features.favoritevideos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

@Composable
fun FavoriteVideosRoute(analytics: AnalyticsTracker) {
    // Reports the screen view once when the route enters composition.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recompositions never resend this, but leaving and re-entering
        // composition reports again.
        AnalyticsEvents.trackScreenView(analytics, "FavoriteVideos")
    }
}
