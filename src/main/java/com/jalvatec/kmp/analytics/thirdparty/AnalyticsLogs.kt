package com.jalvatec.kmp.analytics.thirdparty

/*
 * The editorial screens' event helpers under the names they call them (the space, the space page,
 * the live events); each sends the event of AnalyticsEvents.kt that it names.
 */

fun AnalyticsTracker.logAdClick(id: String?, title: String?, link: String?) =
    trackEvent("ad_click", "content_id" to id, "content_title" to title, "click_url" to link)

fun AnalyticsTracker.logUrlClick(rowTitle: String?, rowNumber: String?, rowSize: String?) =
    trackRowClick(rowTitle, rowNumber, rowSize)

fun AnalyticsTracker.logContentClick(
    contentId: String?, contentTitle: String?, rowTitle: String?, rowNumber: Int?, cardNumber: Int?, rowSize: String?,
) = trackVodCardClick(contentId, contentTitle, rowTitle, rowNumber, cardNumber, rowSize)

fun AnalyticsTracker.logEpisodeClick(
    contentId: String?, contentTitle: String?, cardIndex: Int?, isClip: Boolean?, rowTitle: String?, rowNumber: Int?, rowSize: String?,
) = trackEpisodeCardClick(contentId, contentTitle, cardIndex, isClip, rowTitle, rowNumber, rowSize)

fun AnalyticsTracker.logBannerClick(
    rowNumber: Int?, cardIndex: Int?, contentId: String?, contentTitle: String?, rowTitle: String?, rowSize: String?,
) = trackBannerCardClick(rowNumber, cardIndex, contentId, contentTitle, rowTitle, rowSize)

fun AnalyticsTracker.logChannelClick(channelTitle: String?) = trackChannelClick(channelTitle)

fun AnalyticsTracker.logSectionClick(title: String?, type: String?) =
    trackEvent("section_click", "click_text" to title, "type" to type)

fun AnalyticsTracker.logConductorImpression(dateUnix: Long?) =
    trackEvent("conductor_impression", "date" to dateUnix?.toString())

fun AnalyticsTracker.trackLiveEventState(state: String) = trackEvent("live_event_state", "state" to state)

/** The kids products sheet's product tap, sent as the collection sheet's (AnalyticsEvents.trackCollectionSheetClick). */
fun AnalyticsTracker.logContentClickEvent(contentId: String?, contentTitle: String?, it: Int?) =
    trackCollectionCardClick(it, null, contentId, contentTitle, null, null)
