package com.jalvatec.kmp.analytics.thirdparty

/**
 * The kids content sheet's events (written from KidsBottomSheetScreen's calls): the sheet's
 * open, and its close and detail clicks, which carry the content's id, title and licence type.
 */
sealed class AnalyticsKidsEvent(val name: String) {
    open val params: Array<Pair<String, String?>> = emptyArray()

    data object KidsContentOpen : AnalyticsKidsEvent("kids_content_open")

    sealed class ContentEvent(name: String, id: String, title: String, licenseType: String?) : AnalyticsKidsEvent(name) {
        override val params = arrayOf("content_id" to id, "content_title" to title, "license_type" to licenseType)
    }

    class KidsContentClose(id: String, title: String, licenseType: String?) :
        ContentEvent("kids_content_close", id, title, licenseType)

    class KidsContentAgeLimit(id: String, title: String, licenseType: String?) :
        ContentEvent("kids_content_age_limit", id, title, licenseType)

    class KidsContentLocation(id: String, title: String, licenseType: String?) :
        ContentEvent("kids_content_location", id, title, licenseType)

    class KidsContentCategory(id: String, title: String, licenseType: String?) :
        ContentEvent("kids_content_category", id, title, licenseType)
}

fun AnalyticsTracker.logKidsEvent(event: AnalyticsKidsEvent) = trackEvent(event.name, *event.params)
