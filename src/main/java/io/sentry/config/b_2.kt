package io.sentry.config

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.search.filter.domain.model.Filter

/** The screens' merged analytics calls that no file holds, written from their callers. */
object b_2 {
    /** A filter selection applied to a list: the titles of the selected items. */
    @JvmStatic
    fun L(analytics: AnalyticsTracker, filters: List<Filter.Item<*>>) {
        analytics.trackEvent("filter_apply", "filters" to filters.joinToString(",") { it.title })
    }
}
