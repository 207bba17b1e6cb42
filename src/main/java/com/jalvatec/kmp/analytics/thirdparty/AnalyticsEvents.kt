/*
 * Turns UI and player actions into analytics events on an AnalyticsTracker. Most helpers send a
 * fixed snake_case event name with string parameters through trackEvent, and each value is shaped
 * on the way: nullable text may go through orEmpty, row sizes are lowercased, zero-based card
 * indexes are shifted by one, and nullable numbers or booleans go through toString, so null
 * arrives as "null". The search and playback helpers instead build typed event objects and hand
 * them, with the caller's CoroutineScope, to trackSearchEvent or trackPlaybackEvent.
 * trackScreenView stores the screen and page class on the tracker, and search events carry
 * whatever page class was last set. The AnalyticsEvents object exposes the same helpers as static
 * methods.
 */
package com.jalvatec.kmp.analytics.thirdparty

import app.analytics.ClickedSearchItem2 as ClickedSearchItem
import app.analytics.PlaybackEventData
import app.analytics.PlaybackInfo2 as PlaybackInfo
import app.analytics.PlaybackPayload
import app.analytics.SearchContext2 as SearchContext
import app.analytics.SearchEventData
import app.analytics.SearchFilters2 as SearchFilters
import app.analytics.SearchPayload
import app.analytics.SearchReferences2 as SearchReferences
import generated.search.common.SearchEventName
import generated.search.common.SearchFeature
import kotlinx.coroutines.CoroutineScope
import generated.common.PageClass
import generated.playback.common.PlaybackErrorType
import generated.playback.common.PlaybackEventName

// Event names that are reported when a screen is shown.
val SCREEN_VIEW_EVENTS: List<String> = listOf("screen_view")

/**
 * Sends the three values as given, without orEmpty, so a null id, title or URL reaches trackEvent
 * as null rather than as an empty string.
 */
fun AnalyticsTracker.trackSliderClick(contentId: String?, contentTitle: String?, clickUrl: String?) {
    trackEvent(
        "slider_click",
        "content_id" to contentId,
        "content_title" to contentTitle,
        "click_url" to clickUrl
    )
}

/**
 * rowNumber is already a String here and goes out unchanged; a null rowSize becomes "" and "LARGE"
 * becomes "large".
 */
fun AnalyticsTracker.trackRowClick(rowTitle: String?, rowNumber: String?, rowSize: String?) {
    trackEvent(
        "row_click",
        "row_title" to rowTitle,
        "row_number" to rowNumber,
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

fun AnalyticsTracker.trackEpisodeCardClick(
    contentId: String?,
    contentTitle: String?,
    cardIndex: Int? = null,
    isClip: Boolean? = null,
    rowTitle: String? = null,
    rowNumber: Int? = null,
    rowSize: String? = null
) {
    // card_number is one-based: cardIndex 0 gives "1" and null gives "null". row_number is not
    // shifted, so rowNumber 0 stays "0" and null becomes "null". is_clip is "true", "false" or
    // "null".
    trackEvent(
        "episode_card_click",
        "content_id" to contentId.orEmpty(),
        "content_title" to contentTitle.orEmpty(),
        "card_number" to cardIndex?.plus(1).toString(),
        "is_clip" to isClip.toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

/** A program's card; position is zero-based and sent one-based, as the search's program cards do. */
fun AnalyticsTracker.trackProgramClick(
    contentId: String?,
    contentTitle: String?,
    position: Int? = null,
    rowTitle: String? = null,
    rowNumber: Int? = null,
    rowSize: String? = null
) {
    // Shapes the parameters the same way as the episode card event but without is_clip; rowNumber
    // 3 sends "3", while position 3 sends "4".
    trackEvent(
        "program_card_click",
        "content_id" to contentId.orEmpty(),
        "content_title" to contentTitle.orEmpty(),
        "card_number" to position?.plus(1).toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

/** An episode row's "show more". */
fun AnalyticsTracker.trackShowMoreClick(
    contentId: String?,
    contentTitle: String?,
    isClip: Boolean? = null,
    rowTitle: String? = null,
    rowNumber: Int? = null,
    rowSize: String? = null
) {
    // There is no card_number here. is_clip, row_number and row_size get the same null and case
    // handling as the card events.
    trackEvent(
        "show_more_click",
        "content_id" to contentId.orEmpty(),
        "content_title" to contentTitle.orEmpty(),
        "is_clip" to isClip.toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

/**
 * type may be null and is forwarded as is, while clickText cannot be null.
 */
fun AnalyticsTracker.trackTagClick(clickText: String, type: String?) {
    trackEvent(
        "tag_click",
        "click_text" to clickText,
        "type" to type
    )
}

/**
 * Only two values are possible: "episode" when isEpisode is true, otherwise "product".
 */
fun AnalyticsTracker.trackContentShareAttempt(isEpisode: Boolean) {
    trackEvent(
        "content_share_attempt",
        "type" to if (isEpisode) "episode" else "product"
    )
}

/**
 * Uses the same episode-or-product mapping as the share attempt, under a different event name.
 */
fun AnalyticsTracker.trackContentBookmark(isEpisode: Boolean) {
    trackEvent(
        "content_bookmark",
        "type" to if (isEpisode) "episode" else "product"
    )
}

/**
 * The boolean picks "right" or "wrong", and clickText is passed alongside unchanged.
 */
fun AnalyticsTracker.trackStateChangeAttempt(isRight: Boolean, clickText: String) {
    trackEvent(
        "state_change_attempt",
        "type" to if (isRight) "right" else "wrong",
        "click_text" to clickText
    )
}

/**
 * A null clickText is sent as an empty string.
 */
fun AnalyticsTracker.trackTagChange(clickText: String?) {
    trackEvent(
        "tag_change",
        "click_text" to clickText.orEmpty()
    )
}

/**
 * Stores the screen and page class on the tracker before sending the event, and search helpers
 * later read that page class back through getPageClass.
 */
fun AnalyticsTracker.trackScreenView(
    screenName: String?,
    pageSlug: String? = "",
    extra: String? = "normal",
    pageClass: PageClass = PageClass.UNSPECIFIED
) {
    // pageSlug defaults to "", and a passed null also becomes "". screenName may stay null.
    setScreen(screenName, pageSlug.orEmpty())
    setPageClass(pageClass)
    // The event goes out only while SCREEN_VIEW_EVENTS lists "screen_view". Removing that entry
    // stops screen_view events, but setScreen and setPageClass still run.
    if (SCREEN_VIEW_EVENTS.contains("screen_view")) {
        trackEvent("screen_view")
    }
}

/**
 * type is always "product", and clickText is forwarded even when it is null.
 */
fun AnalyticsTracker.trackExpressFeeling(clickText: String?) {
    trackEvent(
        "express_feeling",
        "click_text" to clickText,
        "type" to "product",
    )
}

/**
 * type is always "vod", and searchTerm is sent unchanged.
 */
fun AnalyticsTracker.trackSearchAttempt(searchTerm: String) {
    trackEvent(
        "search_attempt",
        "search_term" to searchTerm,
        "type" to "vod",
    )
}

/**
 * type defaults to "normal" and can be overridden. card_number is cardNumber plus one, so callers
 * pass a zero-based position: 0 sends "1".
 */
fun AnalyticsTracker.trackVodCardClick(
    contentId: String?,
    contentTitle: String?,
    rowTitle: String? = null,
    rowNumber: Int? = null,
    cardNumber: Int? = null,
    rowSize: String? = null,
    type: String? = "normal"
) {
    trackEvent(
        "vod_card_click",
        "content_title" to contentTitle.orEmpty(),
        "content_id" to contentId.orEmpty(),
        "card_number" to cardNumber?.plus(1).toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase(),
        "type" to type
    )
}

fun AnalyticsTracker.trackVodEpisodeCardClick(
    cardNumber: Int?,
    rowNumber: Int?,
    contentId: String?,
    contentTitle: String?,
    rowTitle: String?,
    rowSize: String?
) {
    // Unlike most card events, cardNumber is sent without adding one, so cardNumber 2 becomes "2".
    // Callers therefore pass the value that should be reported.
    trackEvent(
        "vod_episode_card_click",
        "content_id" to contentId.orEmpty(),
        "content_title" to contentTitle.orEmpty(),
        "card_number" to cardNumber.toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

/**
 * Sends selectedPath as click_text. AnalyticsEvents.logButtonClick also routes here.
 */
fun AnalyticsTracker.trackAboutUsChipsClick(selectedPath: String) {
    trackEvent(
        "about_us_chips_click",
        "click_text" to selectedPath
    )
}

fun AnalyticsTracker.trackErrorHandling() {
    // Sends the bare event name with no parameters, as the login, back-navigation and bookmarks
    // helpers below also do.
    trackEvent("error_handling")
}

/**
 * isStarted true sends "started", and false sends "complete".
 */
fun AnalyticsTracker.trackGoToDownloads(isStarted: Boolean) {
    trackEvent(
        "go_to_downloads",
        "type" to if (isStarted) "started" else "complete"
    )
}

fun AnalyticsTracker.trackLoginAttempt() {
    trackEvent("login_attempt")
}

fun AnalyticsTracker.trackNavigationBack() {
    trackEvent("navigation_back")
}

fun AnalyticsTracker.trackGoToBookmarks() {
    trackEvent("go_to_bookmarks")
}

/**
 * feature is fixed to SEARCH here, whereas trackSearchResultClick takes it from the caller.
 */
fun AnalyticsTracker.trackSearchQuery(
    searchTerm: String,
    filters: SearchFilters?,
    coroutineScope: CoroutineScope
) {
    val feature = SearchFeature.SEARCH
    // A null filters is replaced by a default SearchFilters(). pageClass is whatever the tracker
    // holds at this moment, so it reflects the last setPageClass call. Delivery is handed to
    // trackSearchEvent with the caller's scope.
    trackSearchEvent(
        SearchEventData(
            eventName = SearchEventName.SEARCH_QUERY_PERFORMED,
            context = SearchContext(
                text = searchTerm,
                feature = feature,
                filters = filters ?: SearchFilters(),
            ),
            payload = SearchPayload.QueryPerformed,
            pageClass = getPageClass(),
            "",
        ),
        coroutineScope
    )
}

/**
 * A null queryId becomes "". Null references become a SearchReferences with all four fields null.
 */
fun AnalyticsTracker.trackSearchResultClick(
    searchTerm: String,
    clickedItem: ClickedSearchItem,
    queryId: String? = null,
    references: SearchReferences? = null,
    filters: SearchFilters? = null,
    feature: SearchFeature,
    coroutineScope: CoroutineScope,
) {
    // Builds the same context as trackSearchQuery, but uses the caller's feature and a
    // ResultClicked payload that carries the clicked item.
    trackSearchEvent(
        SearchEventData(
            eventName = SearchEventName.SEARCH_RESULT_CLICKED,
            context = SearchContext(
                text = searchTerm,
                feature = feature,
                filters = filters ?: SearchFilters(),
            ),
            payload = SearchPayload.ResultClicked(
                queryId = queryId.orEmpty(),
                references = references ?: SearchReferences(null, null, null, null),
                clickedItem = clickedItem,
            ),
            pageClass = getPageClass(),
            "",
        ),
        coroutineScope
    )
}

/**
 * rowTitle and contentTitle are forwarded without orEmpty, so nulls reach trackEvent unchanged.
 * row_number is rowNumber as is, with no shift.
 */
fun AnalyticsTracker.trackBannerCardClick(
    rowNumber: Int?,
    cardIndex: Int?,
    contentId: String?,
    contentTitle: String?,
    rowTitle: String?,
    rowSize: String?
) {
    // A null cardIndex is sent as "null".
    // Index 0 is sent as "1".
    trackEvent(
        "banner_card_click",
        "content_id" to contentId,
        "content_title" to contentTitle,
        "card_number" to cardIndex?.plus(1).toString(),
        "row_size" to rowSize.orEmpty().lowercase(),
        "row_title" to rowTitle,
        "row_number" to rowNumber.toString()
    )
}

/**
 * AnalyticsEvents.trackCollectionSheetClick calls this with rowNumber, rowTitle and rowSize all
 * null, which come out as "null", "" and "" respectively.
 */
fun AnalyticsTracker.trackCollectionCardClick(
    cardIndex: Int?,
    rowNumber: Int?,
    contentId: String?,
    contentTitle: String?,
    rowTitle: String?,
    rowSize: String?
) {
    trackEvent(
        "collection_card_click",
        "content_id" to contentId,
        "content_title" to contentTitle,
        "card_number" to cardIndex?.plus(1).toString(),
        "row_title" to rowTitle.orEmpty(),
        "row_number" to rowNumber.toString(),
        "row_size" to rowSize.orEmpty().lowercase()
    )
}

/**
 * The Float goes through toString: 1.5f sends "1.5", 2f sends "2.0", and null sends "null".
 */
fun AnalyticsTracker.trackSpeedChange(speed: Float?) {
    trackEvent(
        "speed_change_complete",
        "click_text" to speed.toString()
    )
}

/**
 * quality cannot be null, so 720 simply becomes "720".
 */
fun AnalyticsTracker.trackQualityChangeComplete(quality: Int) {
    trackEvent(
        "quality_change_complete",
        "click_text" to quality.toString()
    )
}

/**
 * A null channelTitle is sent as an empty string.
 */
fun AnalyticsTracker.trackChannelClick(channelTitle: String?) {
    trackEvent(
        "channel_click",
        "channel_title" to channelTitle.orEmpty()
    )
}

/**
 * isPlayed true sends "played", and false sends "paused".
 */
fun AnalyticsTracker.trackPausePlay(isPlayed: Boolean) {
    trackEvent(
        "pause_play",
        "play_status" to if (isPlayed) "played" else "paused"
    )
}

/**
 * Both values are forwarded without orEmpty, so a null stays null.
 */
fun AnalyticsTracker.trackGoToProgram(contentId: String?, contentTitle: String?) {
    trackEvent(
        "go_to_program",
        "content_id" to contentId,
        "content_title" to contentTitle
    )
}

/**
 * spaceTitle is sent under the key channel_title.
 */
fun AnalyticsTracker.trackAllChannelsChannelClick(spaceTitle: String) {
    trackEvent(
        "all_channels_channel_click",
        "channel_title" to spaceTitle
    )
}

/**
 * index cannot be null and is zero-based, so index 0 sends "1". A null contentTitle becomes "",
 * while a null contentId stays null.
 */
fun AnalyticsTracker.trackArchiveCardClick(index: Int, contentId: String?, contentTitle: String?) {
    trackEvent(
        "archive_card_click",
        "card_number" to index.plus(1).toString(),
        "content_id" to contentId,
        "content_title" to contentTitle.orEmpty()
    )
}

fun AnalyticsTracker.trackSameTagCardClick(
    contentId: String?,
    contentTitle: String?,
    cardIndex: Int?,
    isClip: Boolean?
) {
    // card_number is cardIndex plus one, as in trackEpisodeCardClick, but contentId and
    // contentTitle keep their nulls.
    trackEvent(
        "same_tag_card_click",
        "content_id" to contentId,
        "is_clip" to isClip.toString(),
        "content_title" to contentTitle,
        "card_number" to cardIndex?.plus(1).toString(),
    )
}

/**
 * cardNumber is sent without adding one, unlike trackSameTagCardClick, which shifts its cardIndex.
 */
fun AnalyticsTracker.trackSameProgramCardClick(
    contentId: String?,
    contentTitle: String?,
    cardNumber: Int?,
    isClip: Boolean?
) {
    trackEvent(
        "same_program_card_click",
        "content_id" to contentId,
        "content_title" to contentTitle,
        "card_number" to cardNumber.toString(),
        "is_clip" to isClip.toString()
    )
}

/**
 * archiveDate is sent as its decimal string form.
 */
fun AnalyticsTracker.trackChooseDate(archiveDate: Int) {
    trackEvent(
        "choose_date",
        "archive_date" to archiveDate.toString()
    )
}

/**
 * Wraps the playhead position, in milliseconds, in a seek payload and passes playbackInfo through
 * as given to trackPlaybackEvent on the caller's scope.
 */
fun AnalyticsTracker.trackPlaybackSeek(playbackInfo: PlaybackInfo, playheadMs: Long, coroutineScope: CoroutineScope) {
    trackPlaybackEvent(
        PlaybackEventData(
            name = PlaybackEventName.PLAYBACK_VIDEO_SEEK_CHANGED,
            playbackInfo = playbackInfo,
            payload = PlaybackPayload.VideoSeekChangedPayload(playheadMs)
        ),
        coroutineScope
    )
}

/**
 * The error type, message and fatal flag travel together in one payload. As with the seek helper,
 * delivery goes through trackPlaybackEvent on the given scope.
 */
fun AnalyticsTracker.trackPlaybackError(playbackInfo: PlaybackInfo, type: PlaybackErrorType, errorMessage: String, isFatal: Boolean, coroutineScope: CoroutineScope) {
    trackPlaybackEvent(
        PlaybackEventData(
            name = PlaybackEventName.PLAYBACK_ERROR_HAPPENED,
            playbackInfo = playbackInfo,
            payload = PlaybackPayload.ErrorHappenedPayload(type, errorMessage, isFatal)
        ),
        coroutineScope
    )
}

/**
 * Does not use the tracker it is called on. It maps true to "parent_control" and false to
 * "normal", the same string that trackVodCardClick uses as its default type.
 */
fun AnalyticsTracker.resolveSourceType(parentControl: Boolean) =
    if (parentControl) "parent_control" else "normal"

/** The helpers above as the callers call them: `AnalyticsEvents.trackX(analytics, ...)`, from Kotlin and Java. */
object AnalyticsEvents {
    /** The screen-view event names (the downloads list's actions read them before tracking). */
    val screenViewEvents: List<String> get() = SCREEN_VIEW_EVENTS
    /**
     * Despite its name, this sends about_us_chips_click, with clickText used as the selected path.
     */
    @JvmStatic fun logButtonClick(analytics: AnalyticsTracker, clickText: String) = analytics.trackAboutUsChipsClick(clickText)
    @JvmStatic fun trackSliderClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, clickUrl: String?) = analytics.trackSliderClick(contentId, contentTitle, clickUrl)
    @JvmStatic fun trackRowClick(analytics: AnalyticsTracker, rowTitle: String?, rowNumber: String?, rowSize: String?) = analytics.trackRowClick(rowTitle, rowNumber, rowSize)
    @JvmStatic @JvmOverloads fun trackEpisodeCardClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, cardIndex: Int? = null, isClip: Boolean? = null, rowTitle: String? = null, rowNumber: Int? = null, rowSize: String? = null) =
        analytics.trackEpisodeCardClick(contentId, contentTitle, cardIndex, isClip, rowTitle, rowNumber, rowSize)
    @JvmStatic fun trackTagClick(analytics: AnalyticsTracker, clickText: String, type: String?) = analytics.trackTagClick(clickText, type)
    @JvmStatic fun trackContentShareAttempt(analytics: AnalyticsTracker, isEpisode: Boolean) = analytics.trackContentShareAttempt(isEpisode)
    @JvmStatic fun trackContentBookmark(analytics: AnalyticsTracker, isEpisode: Boolean) = analytics.trackContentBookmark(isEpisode)
    @JvmStatic fun trackStateChangeAttempt(analytics: AnalyticsTracker, isRight: Boolean, clickText: String) = analytics.trackStateChangeAttempt(isRight, clickText)
    @JvmStatic fun trackTagChange(analytics: AnalyticsTracker, clickText: String?) = analytics.trackTagChange(clickText)
    /**
     * Sends vod_card_click with type left at its "normal" default.
     */
    @JvmStatic fun trackWatchedVideoClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, rowTitle: String?, rowNumber: Int?, cardNumber: Int?, rowSize: String?) =
        analytics.trackVodCardClick(contentId, contentTitle, rowTitle, rowNumber, cardNumber, rowSize)
    /**
     * Maps screen to contentId, element to contentTitle and position to cardIndex, so position 0
     * sends card_number "1" and the row fields go out empty or "null".
     */
    @JvmStatic fun trackCollectionSheetClick(analytics: AnalyticsTracker, screen: String?, element: String?, position: Int?) =
        analytics.trackCollectionCardClick(position, null, screen, element, null, null)
    @JvmStatic @JvmOverloads fun trackScreenView(analytics: AnalyticsTracker, screenName: String?, pageSlug: String? = "", extra: String? = "normal", pageClass: PageClass = PageClass.UNSPECIFIED) =
        analytics.trackScreenView(screenName, pageSlug, extra, pageClass)
    @JvmStatic fun trackExpressFeeling(analytics: AnalyticsTracker, clickText: String?) = analytics.trackExpressFeeling(clickText)
    @JvmStatic fun trackSearchAttempt(analytics: AnalyticsTracker, searchTerm: String) = analytics.trackSearchAttempt(searchTerm)
    @JvmStatic @JvmOverloads fun trackVodCardClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, rowTitle: String? = null, rowNumber: Int? = null, cardNumber: Int? = null, rowSize: String? = null, type: String? = "normal") =
        analytics.trackVodCardClick(contentId, contentTitle, rowTitle, rowNumber, cardNumber, rowSize, type)
    @JvmStatic fun trackVodEpisodeCardClick(analytics: AnalyticsTracker, cardNumber: Int?, rowNumber: Int?, contentId: String?, contentTitle: String?, rowTitle: String?, rowSize: String?) =
        analytics.trackVodEpisodeCardClick(cardNumber, rowNumber, contentId, contentTitle, rowTitle, rowSize)
    @JvmStatic fun trackAboutUsChipsClick(analytics: AnalyticsTracker, selectedPath: String) = analytics.trackAboutUsChipsClick(selectedPath)
    @JvmStatic fun trackErrorHandling(analytics: AnalyticsTracker) = analytics.trackErrorHandling()
    @JvmStatic fun trackLoginAttempt(analytics: AnalyticsTracker) = analytics.trackLoginAttempt()
    @JvmStatic fun trackNavigationBack(analytics: AnalyticsTracker) = analytics.trackNavigationBack()
    @JvmStatic fun trackSearchQuery(analytics: AnalyticsTracker, searchTerm: String, filters: SearchFilters?, coroutineScope: CoroutineScope) = analytics.trackSearchQuery(searchTerm, filters, coroutineScope)
    @JvmStatic fun trackSearchResultClick(analytics: AnalyticsTracker, searchTerm: String, clickedItem: ClickedSearchItem, queryId: String? = null, references: SearchReferences? = null, filters: SearchFilters? = null, feature: SearchFeature, coroutineScope: CoroutineScope) =
        analytics.trackSearchResultClick(searchTerm, clickedItem, queryId, references, filters, feature, coroutineScope)
    @JvmStatic fun trackBannerCardClick(analytics: AnalyticsTracker, rowNumber: Int?, cardIndex: Int?, contentId: String?, contentTitle: String?, rowTitle: String?, rowSize: String?) =
        analytics.trackBannerCardClick(rowNumber, cardIndex, contentId, contentTitle, rowTitle, rowSize)
    @JvmStatic fun trackSpeedChange(analytics: AnalyticsTracker, speed: Float?) = analytics.trackSpeedChange(speed)
    @JvmStatic fun trackQualityChangeComplete(analytics: AnalyticsTracker, quality: Int) = analytics.trackQualityChangeComplete(quality)
    @JvmStatic fun trackChannelClick(analytics: AnalyticsTracker, channelTitle: String?) = analytics.trackChannelClick(channelTitle)
    @JvmStatic fun trackGoToProgram(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?) = analytics.trackGoToProgram(contentId, contentTitle)
    @JvmStatic fun trackArchiveCardClick(analytics: AnalyticsTracker, index: Int, contentId: String?, contentTitle: String?) = analytics.trackArchiveCardClick(index, contentId, contentTitle)
    @JvmStatic fun trackSameTagCardClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, cardIndex: Int?, isClip: Boolean?) = analytics.trackSameTagCardClick(contentId, contentTitle, cardIndex, isClip)
    @JvmStatic fun trackSameProgramCardClick(analytics: AnalyticsTracker, contentId: String?, contentTitle: String?, cardNumber: Int?, isClip: Boolean?) = analytics.trackSameProgramCardClick(contentId, contentTitle, cardNumber, isClip)
    @JvmStatic fun trackChooseDate(analytics: AnalyticsTracker, archiveDate: Int) = analytics.trackChooseDate(archiveDate)
    /**
     * Delegates to the extension, which ignores its receiver, so any tracker gives the same
     * string.
     */
    @JvmStatic fun resolveSourceType(analytics: AnalyticsTracker, parentControl: Boolean) = analytics.resolveSourceType(parentControl)
}
