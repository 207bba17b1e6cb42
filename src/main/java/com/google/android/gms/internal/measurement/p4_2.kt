package com.google.android.gms.internal.measurement

import app.editorial.component.Banner
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.analytics.thirdparty.trackBannerCardClick
import com.jalvatec.kmp.analytics.thirdparty.trackCollectionCardClick

/** The editorial screens' banner-click analytics, under the merged class name their callers use. */
object p4_2 {
    /** A banner of a collection row is a collection card click; any other a banner card click. */
    @JvmStatic
    fun x(analytics: AnalyticsTracker, banner: Banner?, position: Int, isCollection: Boolean) {
        val eventData = banner?.cardEventData
        if (isCollection) {
            analytics.trackCollectionCardClick(position, eventData?.rowNumber, banner?.bannerId, banner?.title, eventData?.rowTitle, eventData?.rowSize)
        } else {
            analytics.trackBannerCardClick(eventData?.rowNumber, position, banner?.bannerId, banner?.title, eventData?.rowTitle, eventData?.rowSize)
        }
    }
}
