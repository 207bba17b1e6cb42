/*
 * Declares the tracker that the event helpers send to. It holds screen and page state set through
 * setters and read back through getters, named events with optional string parameters, typed
 * search and playback events delivered on a caller's CoroutineScope, and session and identity
 * calls.
 */
package com.jalvatec.kmp.analytics.thirdparty

import app.analytics.PlaybackEventData
import app.analytics.SearchEventData
import kotlinx.coroutines.CoroutineScope
import generated.common.PageClass

interface AnalyticsTracker {
    fun setPageClass(pageClass: PageClass)

    fun getPageClass(): PageClass

    fun setContentTitle(contentTitle: String)

    fun setScreenName(name: String)

    fun setScreen(screenName: String?, pageSlug: String)

    fun getPageName(): String?

    fun trackEvent(name: String, vararg params: Pair<String, String?>)

    /**
     * The default body sends the name with no parameters.
     */
    fun logEvent(name: String) = trackEvent(name)

    fun getSessionId(): String?

    fun getState(): String?

    fun getChannelId(): String?

    fun getReferrer(): String?

    fun setDeviceId(deviceId: String)

    fun setUserId(userId: String)

    fun clearSession()

    fun reportError(tag: String, message: String, throwable: Throwable)

    fun trackPlaybackEvent(event: PlaybackEventData, coroutineScope: CoroutineScope)

    fun trackSearchEvent(event: SearchEventData, coroutineScope: CoroutineScope)

    fun getAppVersion(): String?

    fun flush()
}
