/*
 * Provides one shared AndroidAnalytics as the AnalyticsTracker the common analytics module
 * requests.
 */
package com.jalvatec.kmp.analytics.di

import com.jalvatec.kmp.analytics.thirdparty.AndroidAnalytics
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import org.koin.dsl.module

val analyticsThirdPartyModule = module {
    single<AnalyticsTracker> { AndroidAnalytics() }
}
