/*
 * Tracks the user's current and previous screen and page, and attaches that context to analytics
 * events sent to a self-hosted client, AppMetrica and Firebase Analytics, each gated by a flag
 * from AnalyticsConfigProvider. Setters such as setScreen and setScreenName update mutable fields,
 * which trackEvent, trackPlaybackEvent and trackSearchEvent read when they build an event. Generic
 * events are sent on an internal coroutine scope, and its exception handler passes failures to
 * reportError, which reports them to AppMetrica. Playback and search events go to injected
 * batching use cases on a scope the caller supplies. firebaseAnalytics must be assigned before
 * flush, trackEvent or a user property call, or the lateinit access throws.
 */
package com.jalvatec.kmp.analytics.thirdparty

import android.os.Bundle

import androidx.compose.foundation.lazy.layout.l1_2

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.JalvatecAnalytics
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventBatchUseCase
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventBatchUseCase
import com.jalvatec.kmp.network.OsType
import net.jalvatec.common.dispatchers.TWDispatchers

import app.analytics.PlaybackEventData
import app.analytics.SearchEventData

import auth.TokenRefresher

import io.appmetrica.analytics.AppMetrica

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import generated.common.PageClass

class AndroidAnalytics : AnalyticsTracker, KoinComponent {
    var jalvatecAnalytics: JalvatecAnalytics? = null
    var osType: OsType? = null

    private val playbackEventSender: PlayBackEventBatchUseCase by inject()
    private val searchEventSender:  SearchEventBatchUseCase  by inject()
    private val nsmManager: NSMManager by inject()

    private val eventDispatcher: CoroutineDispatcher by inject(named(TWDispatchers.Default))

    /**
     * Lazy, so the injected dispatcher is resolved on first use; SupervisorJob keeps one failed
     * launch from cancelling the scope for later events.
     */
    private val analyticsScope by lazy {
        CoroutineScope(
            SupervisorJob() +
            eventDispatcher +
            ExceptionHandler(this)
        )
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the scope finds it, and turns uncaught
     * failures in analyticsScope launches into reportError calls.
     */
    private class ExceptionHandler(val analytics: AndroidAnalytics) : AbstractCoroutineContextElement(
CoroutineExceptionHandler
), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            analytics.reportError("Analytics Scope Exception", exception.message ?: "", exception)
        }
    }

    private val userIdProvider: TokenRefresher by inject()
    private val analyticsConfig: AnalyticsConfigProvider by inject()
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private var userPath: String = "home"
    private var userPathReferrer: String = "home"
    private var previousUserPath: String = ""
    private var pageClass: PageClass = PageClass.UNSPECIFIED
    private var currentScreenClass : String? = null
    private var previousScreenClass : String? = null
    private var currentScreenName: String? = null
    private var previousScreenName: String? = null
    private var state: String? = null

    // Advanced User Status
    private suspend fun sendUserProperties() {
        // Runs on every trackEvent, so these Firebase user properties are refreshed with each
        // generic event.
        val status = nsmManager.getUserStatus()
        sendUserProperty("user_status", status)

        val freq   = nsmManager.repository.getActivationFrequency().toString()
        sendUserProperty("activation_frequency", freq)

        val watches = nsmManager.repository.getContentWatchCount().toString()
        sendUserProperty("content_watch_count", watches)

        // A null osType also yields "mobile_app"; only OsType.TV gives "tv_app".
        sendUserProperty("client", if (osType == OsType.TV) "tv_app" else "mobile_app")
    }

    override fun setUserId(userPath: String) {
        // "MovieSeries" is stored as "movie_series"; any other value is stored unchanged.
        this.userPath = if (userPath == "MovieSeries") "movie_series" else userPath
    }

    override fun clearSession() {
        searchEventSender.reset()
    }

    override fun getSessionId(): String? {
        return currentScreenName
    }

    override fun setDeviceId(deviceId: String) {
        state = deviceId
    }


    override fun setPageClass(pageClass: PageClass) {
       this.pageClass = pageClass
    }

    override fun getPageClass(): PageClass {
        return pageClass
    }

    override fun setContentTitle(title: String) {
        previousUserPath = if (title == "MovieSeries") "movie_series" else title
    }

    override fun getState(): String? {
        return state
    }

    override fun flush() {
        analyticsScope.launch {
            // Runs asynchronously on analyticsScope, so a failure here goes to ExceptionHandler
            // rather than to the caller.
            val userId = l1_2.userIdFromToken(userIdProvider.refreshToken())
            firebaseAnalytics.setUserId(userId)
        }
    }

    override fun getAppVersion(): String? {
        return userPath
    }

    override fun trackPlaybackEvent(data: PlaybackEventData, coroutineScope: CoroutineScope) {
        // Empty string when setScreen has not run yet.
        val pageSlug = currentScreenName ?: ""
        val withContext = PlaybackEventData(
            eventName    = data.eventName,
            playbackInfo = data.playbackInfo,
            pageContext  = pageClass,
            pageSlug     = pageSlug,
            payload      = data.payload
        )
        playbackEventSender.submit(withContext, coroutineScope)
    }

    override fun trackEvent(eventName: String, vararg params: Pair<String, String?>) {
        // The varargs are copied before launch, so the coroutine works on its own list.
        val paramList = params.toMutableList()
        analyticsScope.launch {
            // Screen fields are read when the coroutine runs, so a setScreen call made in between
            // may be reflected in the event.
            val tracks = mutableListOf<Pair<String, String?>>().apply {
                add("screen_class" to currentScreenClass)
                add("screen_class_referrer" to previousScreenClass)
                // screen_name and state are added only when non-null and non-blank, while the
                // other context entries are added even when their value is null.
                currentScreenName?.let { if (it.isNotBlank()) add("screen_name" to it) else Unit }
                add("screen_name_referrer" to previousScreenName)
                add("user_path" to userPath)
                getState()?.let { if (it.isNotBlank()) add("state" to it) else Unit }

            }.toList() // Convert to immutable list

            if (analyticsConfig.isLiveTracked){
                // The self-hosted client gets the context and the caller's params as separate
                // lists, before they are merged.
                jalvatecAnalytics?.sendEvent(eventName, tracks, paramList.toList())
            }

            sendUserProperties()

            // paramList is already mutable, so we can safely add to it
            paramList.addAll(tracks)

            if (analyticsConfig.isArchiveTracked){
                val mapParams = paramList.toMap()
                AppMetrica.reportEvent(eventName, mapParams)
            }

            if (analyticsConfig.isPlaybackTracked){
                // Report to Firebase
                val bundle = Bundle().apply {
                    // Null values are left out of the Bundle, and a later duplicate key overwrites
                    // an earlier one.
                    paramList.forEach { if (it.second != null) putString(it.first, it.second) }
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }

            formatParams(paramList)
        }
    }

    // Builds a readable description of the event parameters
    private fun formatParams(params: List<Pair<String, String?>>): String {
        var description = ""
        for (pair in params) {
            description += "{ ${pair.first} -> ${pair.second} }"
        }
        return description
    }

    override fun setScreenName(userPath: String) {
        val tempScreenName = if (userPath == "MovieSeries") "movie_series" else userPath
        // Example: previousUserPath "deeplink_a" with userPath "deeplink" clears previousUserPath
        // and sets both paths to "deeplink", so the next call takes the normal branches. A blank
        // argument without a deeplink falls back to "home".
        if (this.previousUserPath.contains("deeplink")) { // Previous user path came from a deeplink
            if (this.userPath.contains("deeplink")){
                previousUserPath = ""
            }
            this.userPath = "deeplink"
            this.userPathReferrer = "deeplink"
        } else if (userPath.isNotBlank()) {
            this.userPath = tempScreenName
            this.userPathReferrer = tempScreenName
        } else {
            this.userPath = "home"
            this.userPathReferrer = "home"
        }
    }

    override fun trackSearchEvent(
        data: SearchEventData,
        coroutineScope: CoroutineScope
    ) {
        val pageSlug = currentScreenName ?: ""
        val enriched = SearchEventData(
            eventName = data.eventName,
            context   = data.context,
            payload   = data.payload,
            pageClass = pageClass,
            pageSlug  = pageSlug
        )

        searchEventSender.submit(enriched, coroutineScope)
    }


    override fun getPageName(): String? {
        return previousScreenName
    }

    override fun setScreen(
        newCurrentScreenClass: String?,
        newCurrentScreenContent: String
    ) {
        // The old current values become the referrer values that trackEvent sends, so each call
        // moves the history back one screen.
        previousScreenClass = currentScreenClass
        currentScreenClass = newCurrentScreenClass

        previousScreenName = currentScreenName
        currentScreenName = newCurrentScreenContent

        // This overwrites any value set through setDeviceId.
        state = "normal"
    }

    override fun getReferrer(): String? {
        return currentScreenClass
    }

    override fun getChannelId(): String? {
        return userPathReferrer
    }

    override fun reportError(
        identifier: String,
        message: String,
        throwable: Throwable
    ) {
        // Reported asynchronously; the message combines the identifier, the message and the
        // exception's message.
        analyticsScope.launch {
            AppMetrica.reportError(identifier, "$identifier: $message | Exception: ${throwable?.message}")
        }
    }

    /**
     * Writes a Firebase user property and needs firebaseAnalytics to be initialized first.
     */
    private fun sendUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }
}
