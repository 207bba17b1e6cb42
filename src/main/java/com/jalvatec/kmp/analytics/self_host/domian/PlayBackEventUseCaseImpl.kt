/*
 * Turns one app-level playback event into a PlaybackDomainEventEnvelope and hands it to the
 * self-host event sender. invoke first gives the event a sequence number under a mutex, restarting
 * at 1 whenever the playbackId changes. It then stamps server time and maps client, network,
 * playback, page and payload data onto the generated schema types, using fixed defaults where enum
 * values don't match. getUserInfo gathers the session, login and user ids, plus a fraud token
 * built through createBrokerSharedData and FraudDetectionFactory and chosen by playback service.
 * lastContentId and eventCounter are the only state kept between calls, so sequence ids follow the
 * order in which calls acquire the mutex.
 */
package com.jalvatec.kmp.analytics.self_host.domian

import analytics.selfhost.SelfHostEventSender
import app.analytics.PlaybackEventData
import app.analytics.PlaybackPayload
import app.broker.ArchiveBrokerParam
import app.broker.BrokerSharedData
import app.broker.LiveBrokerParam
import app.broker.VODBrokerParam
import auth.AuthSession
import auth.ProfileUpdater
import auth.SessionStore
import auth.TokenRefresher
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
import generated.playback.BufferingStartedPayload
import generated.playback.ErrorHappenedPayload
import generated.playback.ErrorRetriedPayload
import generated.playback.PlaybackDomainEventEnvelope
import generated.playback.PlaybackDomainEventEnvelopePayload
import generated.playback.PlayerInitializedPayload
import generated.playback.VideoAdsSkippedPayload
import generated.playback.VideoCompletedPayload
import generated.playback.VideoPauseClickedPayload
import generated.playback.VideoQualityChangedPayload
import generated.playback.VideoResumeClickedPayload
import generated.playback.VideoSeekChangedPayload
import generated.playback.VideoSpeedChangedPayload
import generated.playback.VideoStartedPayload
import generated.playback.common.ConnectionType
import generated.playback.common.NetworkInfo
import generated.playback.common.PlaybackInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import frauddetection.FraudCheckInput
import generated.common.PageClass
import generated.playback.common.PlaybackService
import clock.ServerClock
import java.util.concurrent.atomic.AtomicInteger

/**
 * In getUserInfo, deviceIdProvider supplies the value used as xLiveSession, userIdProvider the
 * refresh token the user id is read from, sessionIdProvider the session id and adTrackingProvider
 * the login flag, while nsmManager feeds the broker data.
 */
class PlayBackEventUseCaseImpl(
    private val eventPublisher: SelfHostEventSender,
    private val userIdProvider: TokenRefresher,
    private val deviceIdProvider: ProfileUpdater,
    private val client: Client,
    private val sessionIdProvider: SessionStore,
    private val adTrackingProvider: AuthSession,
    private val nsmManager: NSMManager
) : PlayBackEventUseCase {

    /**
     * Holds the playbackId, not a content id, of the last numbered event; a different playbackId
     * on the next event restarts the count. Read and written only inside mutex.
     */
    private var lastContentId: String = ""

    // شمارنده در سطح کلاس تا بین فراخوانی‌ها حفظ شود
    private val eventCounter = AtomicInteger(0)

    /**
     * Guards lastContentId and eventCounter together. Comparing, resetting and incrementing are
     * separate steps, so without the lock two concurrent calls could both treat a playbackId as
     * new, or interleave a reset with an increment.
     */
    private val mutex = Mutex()

    /**
     * Exactly one field is filled, chosen by playback service in getUserInfo. The field that is
     * set decides which broker param receives an id; the others stay null.
     */
    private data class PlaybackIdentifiers(
        val channelId: String? = null,
        val episodeId: String? = null,
        val contentId: String? = null
    )

    /**
     * Builds and publishes one envelope per call. It suspends on the mutex, on the provider calls
     * inside getUserInfo and on the sender.
     */
    override suspend operator fun invoke(
        event: PlaybackEventData
    ) {
        // ===================== 1) AtomicInteger =====================
        val assignNumberEvent = mutex.withLock {
            val currentId = event.playbackInfo.playbackId
            // A change of playbackId counts as a new session. For example, playbackIds A, A, A, B,
            // A get 1, 2, 3, 1, 1, because returning to A after B also restarts at 1.
            val isNewSession = currentId != lastContentId

            if (isNewSession) {
                lastContentId = currentId
                eventCounter.set(1) // شماره ۱ برای آغاز سشن جدید
                1
            } else {
                eventCounter.incrementAndGet() // افزایش اتمیک
            }
        }

        // Server time in epoch milliseconds, read after the lock is released. Concurrent events
        // can therefore get timestamps that don't follow their sequence ids.
        val timestamp = ServerClock.now().toEpochMilliseconds()
        // Resolved before the envelope is built. An exception from the providers or from fraud
        // token creation propagates, and nothing is published for this event.
        val userInfo = getUserInfo(event)

        val clientInfo: ClientInfo = with(client) {
            ClientInfo(
                os = OSType.ANDROID,
                osVersion = osVersion,
                appVersion = marketVersion,
                market = when (market) {
                    Market.GOOGLEPLAY -> MarketType.GOOGLE_PLAY
                    Market.CAFEBAZAAR -> MarketType.CAFEBAZAAR
                    Market.MYKET -> MarketType.MYKET
                    else -> MarketType.WEB
                },
                client = ClientType.ANDROID,
                device = deviceModel,
                userAgent = userAgent,
                resolution = resolution
            )
        }
        // Only the CDN host comes from the event. Connection type, speed, ISP and city are fixed
        // values, not measured.
        val network: NetworkInfo = NetworkInfo(
            cdnHost = event.playbackInfo.cdnHost,
            connectionType = ConnectionType.CONNECTION_TYPE_4_G,
            networkSpeed = 0,
            isp = "",
            city = "",
        )
        // Matched on the wire value, not the constant name. An event name with no matching value
        // is reported as PLAYBACK_VIDEO_COMPLETED rather than dropped.
        val mappedEnum =
            generated.playback.common.PlaybackEventName.entries.find {
                it.value == event.eventName.value
            } ?: generated.playback.common.PlaybackEventName.PLAYBACK_VIDEO_COMPLETED
        val playbackInfo: PlaybackInfo = with(event.playbackInfo) {
            PlaybackInfo(
                playbackId = playbackId,
                contentId = contentId,
                playerVersion = playerVersion,
                playbackService = generated.playback.common.PlaybackService.entries.find {
                    it.value == playbackService.value
                } ?: generated.playback.common.PlaybackService.PLAYBACK_SERVICE_LIVE,
                playerState = generated.playback.common.PlayerState.entries.find {
                    it.value == playerState.value
                } ?: generated.playback.common.PlayerState.PLAYER_STATE_NORMAL,
                playbackQuality = playbackQuality,
                playheadMs = playheadMs,
                playbackType = generated.playback.common.PlaybackType.entries.find {
                    it.value == playbackType.value
                } ?: generated.playback.common.PlaybackType.PLAYBACK_TYPE_CONTENT,
                playbackSpeed =  playbackSpeed
            )
        }
        val payload: PlaybackPayload = event.payload
        // Exhaustive when with no else, used as a value; each constant maps to its same-named
        // constant. Adding a constant to the subject's enum stops compilation until a branch is
        // added here.
        val pageClass = when (event.pageContext) {
            PageClass.UNSPECIFIED -> generated.common.PageClass.UNSPECIFIED
            PageClass.OTHER -> generated.common.PageClass.OTHER
            PageClass.LIVE_PLAYER -> generated.common.PageClass.LIVE_PLAYER
            PageClass.ARCHIVE_PLAYER -> generated.common.PageClass.ARCHIVE_PLAYER
            PageClass.EPISODE_PLAYER -> generated.common.PageClass.EPISODE_PLAYER
            PageClass.VOD_PLAYER -> generated.common.PageClass.VOD_PLAYER
            PageClass.KIDS_PLAYER -> generated.common.PageClass.KIDS_PLAYER
            PageClass.HOME -> generated.common.PageClass.HOME
            PageClass.SPORT_SPACE -> generated.common.PageClass.SPORT_SPACE
            PageClass.KIDS_SPACE -> generated.common.PageClass.KIDS_SPACE
            PageClass.VOD_SPACE -> generated.common.PageClass.VOD_SPACE
            PageClass.ARCHIVE_SPACE -> generated.common.PageClass.ARCHIVE_SPACE
            PageClass.CHOOSE_CHANNEL -> generated.common.PageClass.CHOOSE_CHANNEL
            PageClass.SEARCH -> generated.common.PageClass.SEARCH
            PageClass.KIDS_SEARCH -> generated.common.PageClass.KIDS_SEARCH
            PageClass.PRODUCT -> generated.common.PageClass.PRODUCT
            PageClass.PROGRAM -> generated.common.PageClass.PROGRAM
            PageClass.PROGRAM_ARCHIVE -> generated.common.PageClass.PROGRAM_ARCHIVE
            PageClass.LIVE_EVENT -> generated.common.PageClass.LIVE_EVENT
            PageClass.CHANNEL -> generated.common.PageClass.CHANNEL
            PageClass.CHANNEL_ARCHIVE -> generated.common.PageClass.CHANNEL_ARCHIVE
            PageClass.CHANNEL_PROGRAMS -> generated.common.PageClass.CHANNEL_PROGRAMS
            PageClass.CREW_PAGE -> generated.common.PageClass.CREW_PAGE
            PageClass.TAG -> generated.common.PageClass.TAG
            PageClass.TAG_PROGRAMS -> generated.common.PageClass.TAG_PROGRAMS
            PageClass.TAG_EPISODES -> generated.common.PageClass.TAG_EPISODES
            PageClass.SPECIAL_PAGE -> generated.common.PageClass.SPECIAL_PAGE
            PageClass.CAMPAIGNS -> generated.common.PageClass.CAMPAIGNS
            PageClass.UGC -> generated.common.PageClass.UGC
            PageClass.RULES -> generated.common.PageClass.RULES
            PageClass.PROFILE -> generated.common.PageClass.PROFILE
            PageClass.LOGIN -> generated.common.PageClass.LOGIN
            PageClass.FILTER -> generated.common.PageClass.FILTER
            PageClass.TV_CATEGORY -> generated.common.PageClass.TV_CATEGORY
            PageClass.SEARCH_ENGINE -> generated.common.PageClass.SEARCH_ENGINE
            PageClass.REFERRER -> generated.common.PageClass.REFERRER
            PageClass.NO_REFERRER -> generated.common.PageClass.NO_REFERRER
        }

        val routePattern = event.pageSlug

        // Exhaustive over PlaybackPayload with no else. Object payloads are matched by equality
        // and data-carrying ones by is, so their fields can be read through the smart-cast
        // localPayload.
        val p: PlaybackDomainEventEnvelopePayload = when (val localPayload = payload) {
            PlaybackPayload.ErrorRetriedPayload -> {
                ErrorRetriedPayload()
            }
            is PlaybackPayload.PlayerInitializedPayload -> {
                PlayerInitializedPayload(autoStart = localPayload.autoStart)
            }
            is PlaybackPayload.ErrorHappenedPayload -> {
                // Error types with no matching value are reported as UNKNOWN; the message and
                // fatal flag pass through unchanged.
                val mappedErrorType =
                    generated.playback.common.PlaybackErrorType.entries.find {
                        it.value == localPayload.errorType.value
                    } ?: generated.playback.common.PlaybackErrorType.UNKNOWN

                ErrorHappenedPayload(
                    errorType = mappedErrorType,
                    errorMessage = localPayload.errorMessage,
                    isFatal = localPayload.isFatal
                )
            }
            is PlaybackPayload.VideoQualityChangedPayload -> {
                // Only toQuality is read from the source payload; automaticQualityChanged is
                // always sent as false.
                VideoQualityChangedPayload(
                    toQuality = localPayload.toQuality,
                    automaticQualityChanged = false
                )
            }


            is PlaybackPayload.VideoSpeedChangedPayload -> {
                VideoSpeedChangedPayload(toSpeed = localPayload.toSpeed)
            }

            is PlaybackPayload.VideoSeekChangedPayload -> {
                VideoSeekChangedPayload(playheadToMs = localPayload.playheadToMs)
            }
            PlaybackPayload.VideoPauseClickedPayload -> {
                VideoPauseClickedPayload()
            }

            PlaybackPayload.VideoResumeClickedPayload -> {
                VideoResumeClickedPayload()
            }

            PlaybackPayload.VideoAdsSkippedPayload -> {
                VideoAdsSkippedPayload()
            }
            PlaybackPayload.BufferingStartedPayload -> {
                BufferingStartedPayload()
            }

            PlaybackPayload.VideoStartedPayload -> {
                VideoStartedPayload()
            }
            PlaybackPayload.VideoCompletedPayload -> {
                VideoCompletedPayload()
            }
        }
        // sequenceId is the number assigned under the mutex at the start of this call.
        val playbackDomainEventEnvelopePayload = PlaybackDomainEventEnvelope(
            eventName = mappedEnum,
            sequenceId = assignNumberEvent,
            timestamp = timestamp,
            clientInfo = clientInfo,
            userInfo = userInfo,
            networkInfo = network,
            playbackInfo = playbackInfo,
            pageClass = pageClass,
            pageSlug = routePattern,
            payload = p
        )

        // Published once per invoke. The counter has already advanced, so if building or sending
        // fails, that sequence number is not sent.
        eventPublisher.trackPlaybackEvent(playbackDomainEventEnvelopePayload)
    }

    /**
     * Collects the shared inputs for every fraud token. isBrokerEventsActive is always true.
     */
    private suspend fun createBrokerSharedData(cca: String): BrokerSharedData {
        // Built anew for every event, so the user status and both repository counts are read from
        // nsmManager on each call.
        val slot = nsmManager.repository

        val testDomain = nsmManager.getUserStatus()
        val testTr = with(slot) { getActivationFrequency() }
        val vc = with(slot) { getContentWatchCount() }
        val rtc = true

        return BrokerSharedData(
            client = client,
            xLiveSession = cca,
            userStatus = testDomain,
            activationFrequency = testTr,
            contentWatchCount = vc,
            isBrokerEventsActive = rtc
        )
    }

    /**
     * cca is read once and used both as the first UserInfo argument and as the broker data's
     * xLiveSession, so the two always agree within one event.
     */
    private suspend fun getUserInfo(event: PlaybackEventData): UserInfo {
        val cca = deviceIdProvider.logOutRemote()
        val userId = l1_2.userIdFromToken(userIdProvider.refreshToken())
        // A null cached session id becomes an empty string.
        val sessionId = sessionIdProvider.getCachedValue(false).orEmpty()

        val brokerData = createBrokerSharedData(cca)
        val playbackInfo =
            event.playbackInfo
        val playbackService = playbackInfo.playbackService
        val contentId = playbackInfo.contentId
        // The single contentId is filed under a different identifier per service: LIVE to
        // channelId, VOD to contentId, ARCHIVE to episodeId. There is no else, so a new service
        // constant must be handled both here and in the FraudType mapping below.
        val identifiers: PlaybackIdentifiers = when (playbackService) {
            PlaybackService.PLAYBACK_SERVICE_LIVE -> PlaybackIdentifiers(
                channelId = contentId
            )

            PlaybackService.PLAYBACK_SERVICE_VOD -> PlaybackIdentifiers(contentId = contentId)
            PlaybackService.PLAYBACK_SERVICE_ARCHIVE -> PlaybackIdentifiers(
                episodeId = contentId
            )
        }

        val logged = adTrackingProvider.isLoggedIn()

        // Same three-way split as identifiers. The two whens must stay in step, because each
        // FraudType branch below reads only the identifier its service set.
        val result: FraudDetectionFactory.FraudType = when (playbackService) {
            PlaybackService.PLAYBACK_SERVICE_LIVE ->
                FraudDetectionFactory.FraudType.LIVE
            PlaybackService.PLAYBACK_SERVICE_VOD ->
                FraudDetectionFactory.FraudType.VOD
            PlaybackService.PLAYBACK_SERVICE_ARCHIVE ->
                FraudDetectionFactory.FraudType.ARCHIVE

        }
        // For each type, builds the matching broker param with just the one id and wraps it with
        // the shared broker data in a FraudCheckInput. A fresh factory then creates the token. For
        // a VOD event with contentId c, identifiers.contentId is c, so VODBrokerParam gets
        // contentId = c and null everywhere else.
        val fraudTokenId = when (result) {
            FraudDetectionFactory.FraudType.ARCHIVE -> identifiers.episodeId?.let {
                // A named argument mixed with positional nulls compiles only when it sits at its
                // own position, so episodeId is the fourth constructor parameter. Adding or
                // reordering ArchiveBrokerParam parameters breaks this call or shifts the nulls.
                val argument =
                    ArchiveBrokerParam(null, null, null, episodeId = identifiers.episodeId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
                val broker =
                    FraudCheckInput(
                        brokerData = brokerData,
                        extraData = argument,
                        fraudType = result
                    )

                // The elvis after this block catches both a null episodeId and a null result from
                // create, and sends an empty token in either case.
                FraudDetectionFactory<ArchiveBrokerParam>().create(broker)
            }
                ?: ""

            FraudDetectionFactory.FraudType.LIVE -> {
                identifiers.channelId?.let {
                    // channelId must stay the second LiveBrokerParam parameter for this mixed
                    // positional and named call to compile.
                    val argument =
                        LiveBrokerParam(null, channelId = identifiers.channelId, null, null, null, null, null, null, null, null, null, null, null, null, null)
                    val broker =
                        FraudCheckInput(
                            brokerData = brokerData,
                            extraData = argument,
                            fraudType = result
                        )

                    // As in the archive branch, a null channelId, or a null result from create,
                    // gives an empty token.
                    FraudDetectionFactory<LiveBrokerParam>().create(broker)
                } ?: ""
            }

            FraudDetectionFactory.FraudType.VOD -> {
                identifiers.contentId?.let {
                    // contentId must stay the third VODBrokerParam parameter; the remaining
                    // positional nulls fill every other field.
                    val argument =
                        VODBrokerParam(null, null, contentId = identifiers.contentId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
                    val broker =
                        FraudCheckInput(
                            brokerData = brokerData,
                            extraData = argument,
                            fraudType = result
                        )

                    // A null contentId, or a null result from create, leaves the fraud token as an
                    // empty string.
                    FraudDetectionFactory<VODBrokerParam>().create(broker)
                } ?: ""
            }
            // the other kinds belong to the broker's own reports
            else -> ""
        }


        // Positional arguments: the order must match UserInfo's constructor (xLiveSession, sessionId,
        // isAuthenticated, authentication, fraudDetection). Reordering them silently swaps fields of the same type.
        return UserInfo(
            cca,
            sessionId,
            logged,
            userId,
            fraudTokenId,
        )
    }
}
