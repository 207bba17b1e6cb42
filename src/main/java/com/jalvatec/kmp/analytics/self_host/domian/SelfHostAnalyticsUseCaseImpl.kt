/*
 * Builds one analytics request for each call to handle and sends it through the event sender. The
 * request is made from client and device details, screen context pairs and event pairs. handle
 * first gets a value derived from the refreshed token, a device id and provider counters. It then
 * folds the screen pairs into a combined screen class and referrer and stamps the server time. Two
 * error event names send only the name and a message, while every other event has its known keys
 * copied onto the shared base request and is sent as a named request.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import analytics.selfhost.SelfHostEventSender
import androidx.compose.foundation.lazy.layout.l1_2
import auth.ProfileUpdater
import auth.TokenRefresher
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.data.RequestParam
import com.jalvatec.kmp.network.client.Client
import clock.ServerClock

/**
 * The five constructor dependencies are only read and the class holds no mutable fields, so
 * separate handle calls share nothing but these collaborators.
 */
internal class SelfHostAnalyticsUseCaseImpl(
    private val eventRepository: SelfHostEventSender,
    private val screenInfoProvider: TokenRefresher,
    private val sessionProvider: ProfileUpdater,
    private val nsmManager: NSMManager,
    private val client: Client
) : SearchRequestHandler {
    /**
     * The steps run in order inside one suspending call that returns nothing, and nothing here
     * catches, so any exception from a dependency reaches the caller.
     */
    override suspend fun handle(
        eventName: String,
        screenInfo: List<Pair<String, String?>>,
        eventInfo: List<Pair<String, String?>>
    ) {
        // This provider supplies both batteryLevel and season below, while nsmManager itself
        // supplies userStatus.
        val provider = nsmManager.repository
        val deviceId = sessionProvider.logOutRemote()
        val token = l1_2.userIdFromToken(screenInfoProvider.refreshToken())
        var screenClass: String = ""
        var screenClassReferer = ""
        var screenName: String = ""
        var userPath = ""
        var screenNameReferer = ""
        // Keys other than these five are ignored, and a repeated key keeps its last value. A null
        // value becomes an empty string, so every screen variable stays non-null.
        screenInfo.forEach {
            val value = it.second.orEmpty()
            when (it.first) {
                "screen_class" -> screenClass = value
                "screen_class_referrer" -> screenClassReferer = value
                "screen_name" -> screenName = value
                "screen_name_referrer" -> screenNameReferer = value
                "user_path" -> userPath = value
            }

        }
        // Class and name are always joined with a slash, so "Home" and "Main" give "Home/Main",
        // and with neither key present the result is "/".
        screenClass = "$screenClass/$screenName"

        // The referrer pair is joined only when the class referrer is non-empty, so a name
        // referrer without a class referrer is dropped and the result is "".
        screenClassReferer =
            if (screenClassReferer.isNotEmpty()) "$screenClassReferer/$screenNameReferer" else ""
        // The time is read once from the server clock before branching, so both paths send the
        // same timestamp.
        val createdAt = ServerClock.instance.now().toEpochMilliseconds()
        // This base request is shared by both branches, and each branch adds its own fields
        // through copy, leaving this instance unchanged.
        val requestParam = RequestParam(
            token = token,
            marketVersion = client.marketVersion,
            clientName = client.clientName,
            deviceName = client.deviceModel,
            market = client.market.name.lowercase(),
            os = client.os,
            osVersion = client.osVersion.lowercase(),
            userAgent = client.userAgent,
            deviceId = deviceId,
            batteryLevel = provider.getActivationFrequency(),
            userStatus = nsmManager.getUserStatus(),
            season = provider.getContentWatchCount(),
            userPath = userPath,
            createdAt = createdAt,
            requestScreenClass = screenClass,
            requestScreenClassReferer = screenClassReferer
        )
        // Error events carry only the event name and its message
        if (eventName == "vast_error" || eventName == "player_exceptions") {
            // find returns the first "message" pair, unlike the loops where a later duplicate
            // wins. With no such pair the message is null, and all other event pairs are ignored
            // on this path.
            val message = eventInfo.find { it.first == "message" }
            eventRepository.trackRequest(
                requestParam.copy(event = eventName, message = message?.second)
            )
        } else {
            // Each of these stays null unless its key appears, so absent keys are sent as null
            // rather than as an empty string.
            var menuTitle: String? = null
            var spaceTitle: String? = null
            var clickText: String? = null
            var sortFilter: String? = null
            var genreFilter: String? = null
            var countryFilter: String? = null
            var yearFilter: String? = null
            var downloadQuality: String? = null
            var contentId: String? = null
            var contentTitle: String? = null
            var archiveDate: String? = null
            var cardNumber: String? = null
            var rowTitle: String? = null
            var rowNumber: String? = null
            var rowSize: String? = null
            var searchTerm: String? = null
            var archive: String? = null
            var vod: String? = null
            var channelTitle: String? = null
            var played: String? = null
            var paused: String? = null
            var playStatus: String? = null
            var scrollDepth: String? = null
            var userPhoneNumber: String? = null
            var started: String? = null
            var complete: String? = null
            var isClip: String? = null
            var playerState: String? = null

            // Unlike the screen pairs, values here keep their nulls. Unrecognised keys are skipped
            // and the last duplicate of a key wins.
            eventInfo.forEach {
                val value = it.second
                when (it.first) {
                    "content_id" -> contentId = value
                    "content_title" -> contentTitle = value
                    "menu_title" -> menuTitle = value
                    "space_title" -> spaceTitle = value
                    "click_text" -> clickText = value
                    "sort_filter" -> sortFilter = value
                    "genre_filter" -> genreFilter = value
                    "country_filter" -> countryFilter = value
                    "year_filter" -> yearFilter = value
                    "download_quality" -> downloadQuality = value
                    "archive_date" -> archiveDate = value
                    "row_title" -> rowTitle = value
                    "card_number" -> cardNumber = value
                    "row_number" -> rowNumber = value
                    "row_size" -> rowSize = value
                    "search_term" -> searchTerm = value
                    "archive" -> archive = value
                    "vod" -> vod = value
                    "channel_title" -> channelTitle = value
                    "played" -> played = value
                    "paused" -> paused = value
                    "play_status" -> playStatus = value
                    "scroll_depth" -> scrollDepth = value
                    "user_phone_number" -> userPhoneNumber = value
                    "started" -> started = value
                    "complete" -> complete = value
                    "is_clip" -> isClip = value
                    "player_state" -> playerState = value
                }
            }
            val updatedEventInfo = requestParam.copy(
                contentId = contentId,
                contentTitle = contentTitle,
                menuTitle = menuTitle,
                spaceTitle = spaceTitle,
                clickText = clickText,
                sortFilter = sortFilter,
                genreFilter = genreFilter,
                countryFilter = countryFilter,
                yearFilter = yearFilter,
                downloadQuality = downloadQuality,
                archiveDate = archiveDate,
                rowTitle = rowTitle,
                cardNumber = cardNumber,
                rowNumber = rowNumber,
                rowSize = rowSize,
                searchTerm = searchTerm,
                archive = archive,
                vod = vod,
                channelTitle = channelTitle,
                played = played,
                paused = paused,
                playStatus = playStatus,
                scrollDepth = scrollDepth,
                userPhoneNumber = userPhoneNumber,
                started = started,
                complete = complete,
                isClip = isClip,
                playerState = playerState
            )
            // The event name is passed as a separate argument here instead of being set on the
            // copied request as in the error branch.
            eventRepository.trackNamedRequest(
                gaEventName = eventName,
                param = updatedEventInfo
            )
        }
    }

}
