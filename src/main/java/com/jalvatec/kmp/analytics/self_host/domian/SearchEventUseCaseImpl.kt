/*
 * Turns app-level search analytics events into generated search envelopes and passes them to the
 * self-hosted event sender. Each invoke call first takes the next sequence number from a counter
 * shared across calls. It then builds client details from the injected Client, user details that
 * include a fraud-detection token made from NSM broker data, the search context, the page class
 * and a payload matching the event's kind. reset puts the counter back to zero, so the next event
 * is numbered 1.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import androidx.compose.foundation.lazy.layout.l1_2

import com.jalvatec.kmp.analytics.broker.domain.frauddetectin.FraudDetectionFactory
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market

import generated.common.ClientInfo
import generated.common.ClientType
import generated.common.MarketType
import generated.common.OSType
import generated.common.UserInfo
import generated.search.QueryPerformedPayload
import generated.search.ResultClickedPayload
import generated.search.SearchDomainEventEnvelope
import generated.search.common.ClickedSearchItem
import generated.search.common.SearchContext
import generated.search.common.SearchFilters

import app.analytics.SearchEventData
import app.analytics.SearchPayload
import app.search2.SearchReferenceMapper
import app.broker.BrokerSharedData
import app.broker.SearchBrokerParam
import analytics.selfhost.SelfHostEventSender
import auth.AuthSession
import auth.ProfileUpdater
import auth.SessionStore
import auth.TokenRefresher
import frauddetection.FraudCheckInput
import clock.ServerClock

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.util.concurrent.atomic.AtomicInteger

class SearchEventUseCaseImpl(
    private val eventPublisher: SelfHostEventSender,
    private val sessionIdProvider: TokenRefresher,
    private val userIdProvider: ProfileUpdater,
    private val client: Client,
    private val identityProvider: SessionStore,
    private val loginStatusProvider: AuthSession,
    private val nsmManager: NSMManager,
) : SearchEventUseCase {

    private val mutex = Mutex()
    /**
     * Holds the last sequence id handed out. It starts at 0, so the first event after construction
     * or reset gets 1.
     */
    private val eventCounter = AtomicInteger(0)

    override suspend fun invoke(event: SearchEventData) {
        // Numbering happens before any suspending work, so ids follow call order: three
        // back-to-back calls get 1, 2 and 3 even if their later steps finish in another order.
        val rowNumber = mutex.withLock {
            eventCounter.incrementAndGet()
        }

        val clientInfo = ClientInfo(
            os = OSType.ANDROID,
            osVersion = client.osVersion,
            appVersion = client.marketVersion,
            market = when (client.market) {
                Market.CAFEBAZAAR -> MarketType.CAFEBAZAAR
                Market.MYKET -> MarketType.MYKET
                Market.GOOGLEPLAY -> MarketType.GOOGLE_PLAY
                else -> MarketType.WEB
            },
            client = ClientType.ANDROID,
            device = client.deviceModel,
            userAgent = client.userAgent,
            resolution = client.resolution
        )

        val userInfo = getUserInfo(event)

        val contextData = event.context
        // The feature is matched by value, and first throws NoSuchElementException when no
        // generated entry shares it. The unnamed positional arguments are passed as null.
        val searchContext = SearchContext(
            text = contextData.text,
            originalText = contextData.originalText,
            feature = generated.search.common.SearchFeature.entries
                .first { it.value == contextData.feature.value },
            null,
            filters = contextData.filters.let {
                // Only the age groups, genres, countries, year range and kids-only flag are copied
                // over, and every other positional slot is null.
                SearchFilters(
                    null,
                    null,
                    ageGroups = it.ageGroups,
                    genres = it.genres,
                    countries = it.countries,
                    null,
                    gregorianYearFrom = it.gregorianYearFrom,
                    gregorianYearTo = it.gregorianYearTo,
                    kidsOnly = it.kidsOnly,
                    null,
                    null,
                    null
                )
            }
        )

        // Matching is by enum name. An app page class whose name has no generated counterpart
        // becomes UNSPECIFIED instead of throwing.
        val pageClassEnum: generated.common.PageClass = generated.common.PageClass.entries.find {
            it.name == event.pageClass.name
        } ?: generated.common.PageClass.UNSPECIFIED

        // An EmptySearchPayload ends the call with an exception, so nothing is published for it.
        val searchPayload = when (val payload = event.payload) {
            SearchPayload.QueryPerformed -> QueryPerformedPayload()

            is SearchPayload.ResultClicked -> {
                // The clicked item's type is matched by value in the same way as the feature, and
                // an unknown value throws.
                val searchRefs = SearchReferenceMapper.toSearchReferences(payload.references)
                val clickedItem = payload.clickedItem
                ResultClickedPayload(
                    queryId = payload.queryId,
                    references = searchRefs,
                    clickedItem = ClickedSearchItem(
                        id = clickedItem.id,
                        title = clickedItem.title,
                        type = generated.search.common.SearchItemType.entries
                            .first { it.value == clickedItem.type.value },
                        position = clickedItem.position,
                        null
                    )
                )
            }

            is SearchPayload.EmptySearchPayload -> throw NullPointerException()
        }

        // The event name is matched by value too, so an unknown name stops the call here.
        val searchEvent = SearchDomainEventEnvelope(
            eventName = generated.search.common.SearchEventName.entries.first {
                it.value == event.eventName.value
            },
            sequenceId = rowNumber,
            timestamp = ServerClock.now().toEpochMilliseconds(),
            clientInfo = clientInfo,
            userInfo = userInfo,
            searchContext = searchContext,
            pageClass = pageClassEnum,
            pageSlug = event.pageSlug,
            payload = searchPayload,
        )

        // This is reached only when every mapping above has succeeded.
        eventPublisher.trackSearchEvent(searchEvent)
    }

    /**
     * Reads the user status from the NSM manager and the activation frequency and content-watch
     * count from its repository. The userId is passed as xLiveSession, and the final positional
     * argument is fixed to true.
     */
    private suspend fun createBrokerSharedData(userId: String): BrokerSharedData {
        val manager = nsmManager.repository
        val client = this@SearchEventUseCaseImpl.client
        val userStatus = nsmManager.getUserStatus()
        val activationFrequency = manager.getActivationFrequency()
        val contentWatchCount = manager.getContentWatchCount()

        return BrokerSharedData(
            client = client,
            xLiveSession = userId,
            userStatus = userStatus,
            activationFrequency = activationFrequency,
            contentWatchCount = contentWatchCount,
            true
        )
    }

    /**
     * Creates a new factory on every call. The only extra data it passes is the search text, under
     * the SEARCH fraud type.
     */
    private suspend fun getSearchFraudToken(
        event: SearchEventData,
        userId: String,
    ): String =
        FraudDetectionFactory<SearchBrokerParam>().create(
            FraudCheckInput(
                brokerData = createBrokerSharedData(userId),
                extraData = SearchBrokerParam(
                    searchText = event.context.text
                ),
                fraudType = FraudDetectionFactory.FraudType.SEARCH
            )
        )

    /**
     * The id from userIdProvider feeds both xLiveSession and the fraud-token input. The sessionId
     * field gets the install id, or an empty string when that is null. authentication gets the
     * l1_2.userIdFromToken result for the refreshed token.
     */
    private suspend fun getUserInfo(event: SearchEventData): UserInfo {
        val userId = userIdProvider.logOutRemote()
        val installId = identityProvider.getCachedValue(false)
        val isAuthorized = loginStatusProvider.isLoggedIn()
        val sessionId = l1_2.userIdFromToken(sessionIdProvider.refreshToken())
        val fraudToken = getSearchFraudToken(event, userId)

        return UserInfo(
            xLiveSession = userId,
            sessionId = installId.orEmpty(),
            isAuthenticated = isAuthorized,
            authentication = sessionId,
            fraudDetection = fraudToken
        )
    }

    /**
     * The next invoke after this gets sequence id 1. This runs outside the mutex, unlike the
     * increment.
     */
    override fun reset() {
        eventCounter.set(0)
    }
}
