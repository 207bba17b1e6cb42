/*
 * Builds broker analytics data for login, startup, vote, archive, VOD, live and download events.
 * Every method first takes a snapshot from getBrokerSharedData and combines it with a fraud-check
 * value that FraudDetectionFactory makes from that snapshot plus an event-specific input. Login,
 * vote and download methods only return a parameter object to their caller. Startup, archive, VOD
 * and live methods build a request and pass it to brokerRequestSender. Archive, VOD and live stop
 * early when the snapshot's isBrokerEventsActive flag is false, but startup always sends.
 */
package com.jalvatec.kmp.analytics.broker.domain

import androidx.compose.animation.core.p_2
import androidx.compose.foundation.lazy.layout.l1_2

import app.broker.ArchiveBrokerParam
import app.broker.BrokerSharedData
import app.broker.DownloadBrokerParam
import app.broker.LiveBrokerParam
import app.broker.LoginBrokerParam
import app.broker.StartupBrokerParam
import app.broker.VODBrokerParam
import app.broker.VoteBrokerParam

import app.datetime.PersianDateFormatter

import auth.ProfileUpdater
import auth.TokenRefresher

import com.jalvatec.kmp.analytics.broker.data.model.ArchiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.LiveBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.StartupBrokerRequest
import com.jalvatec.kmp.analytics.broker.data.model.VODBrokerRequest
import com.jalvatec.kmp.analytics.broker.domain.frauddetectin.FraudDetectionFactory
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.network.client.Client

import frauddetection.FraudCheckInput

/**
 * Implements BrokerRepository and declares no var fields, so each call reads fresh values from the
 * injected collaborators rather than keeping state between events.
 */
class BrokerAnalyticsImpl(
    val brokerRequestSender: BrokerUseCase,
    val tokenProvider: TokenRefresher,
    val sessionIdentitySource: ProfileUpdater,
    val client: Client,
    dateFormatter: PersianDateFormatter,
    val nsmManager: NSMManager,
    val thirdPartyIdentifiers: AnalyticsTracker,
    val analyticsConfig: AnalyticsConfigProvider,
) : BrokerRepository {

    /**
     * Returns login parameters without sending anything. The fraud-check input is the passed
     * token, and a missing app version becomes an empty value through orEmpty.
     */
    override suspend fun getLoginBrokerParam(
        token: String,
    ): LoginBrokerParam {
        val appVersion = thirdPartyIdentifiers.getAppVersion().orEmpty()
        val brokerData = getBrokerSharedData()

        // Inside run, the snapshot is the receiver, so xLiveSession, userStatus and
        // activationFrequency come from brokerData, and the `this` handed to the fraud check is
        // that same snapshot.
        return brokerData.run {
            LoginBrokerParam(
                xLiveSession,
                userStatus,
                activationFrequency,
                FraudDetectionFactory<String>().create(
                    FraudCheckInput(
                        brokerData = this,
                        extraData = token,
                        fraudType = FraudDetectionFactory.FraudType.LOGIN
                    )
                ),
                client.resolution,
                appVersion,
            )
        }
    }

    /**
     * Sends the startup report with no isBrokerEventsActive gate, so it goes out even when the
     * other playback reports would return early. cToken is derived from a freshly refreshed token.
     */
    override suspend fun sendBrokerEvent(param: StartupBrokerParam) {
        val cToken = l1_2.userIdFromToken(tokenProvider.refreshToken())
        val brokerData = getBrokerSharedData()

        // The same timestamp goes into the fraud check and the request
        val userTime = PersianDateFormatter.nowMillis()
        // copy leaves the caller's param untouched. Only this copy, carrying the new timestamp, is
        // given to the fraud check.
        val addAppData = param.copy(
            timeStamp = userTime,
        )

        val fraudDetectionFactory = FraudDetectionFactory<StartupBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData,
                extraData = addAppData,
                fraudType = FraudDetectionFactory.FraudType.STARTUP,
            )
        )
        val prevPageLocation = p_2.pageLocation(param.pageLocationFirstPart, param.pageLocationSecondPart)
        val pageLocation = p_2.pageLocation(param.pageReferrerFirstPart, param.pageReferrerSecondPart)
        val client = brokerData.client

        // Arguments are positional, so their order must match the StartupBrokerRequest constructor
        // exactly; swapping two String slots would still compile.
        val request = StartupBrokerRequest(
            brokerData.activationFrequency,
            cToken,
            client.marketVersion,
            client.clientName.lowercase(),
            prevPageLocation,
            pageLocation,
            "",
            p_2.deviceName(client),
            fraudDetectionFactory,
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            client.resolution,
            userTime,
            client.userAgent,
            brokerData.userStatus,
            brokerData.xLiveSession,
            brokerData.contentWatchCount,
        )

        // The only place this method hands data to the sender; any failure thrown there propagates
        // to the caller of sendBrokerEvent.
        brokerRequestSender.sendStartupRequest(request)
    }

    /**
     * Returns vote parameters for contentId, which is used both as a field and as the fraud-check
     * input. The timestamp is taken when the object is built, and the app version is read inside
     * the run block.
     */
    override suspend fun fetchBrokerToken(
        contentId: String,
    ): VoteBrokerParam {
        val brokerData = getBrokerSharedData()

        return brokerData.run {
            VoteBrokerParam(
                contentId,
                xLiveSession,
                userStatus,
                activationFrequency,
                FraudDetectionFactory<String>().create(
                    FraudCheckInput(
                        brokerData = this,
                        extraData = contentId,
                        fraudType = FraudDetectionFactory.FraudType.VOTE
                    )
                ),
                client.clientName.lowercase(),
                client.marketVersion,
                client.market.name.lowercase(),
                client.osVersion,
                p_2.deviceName(client),
                client.resolution,
                PersianDateFormatter.nowMillis(),
                client.os.lowercase(),
                thirdPartyIdentifiers.getAppVersion().orEmpty(),
            )
        }
    }

    /**
     * Builds and sends the archive playback report.
     */
    override suspend fun saveBrokerSession(param: ArchiveBrokerParam) {
        val brokerData = getBrokerSharedData()

        // Nothing is sent while broker tracking is disabled
        if (!brokerData.isBrokerEventsActive) return

        // The token refresh happens only after the gate passes, so a disabled tracker causes no
        // refresh.
        val cToken = l1_2.userIdFromToken(tokenProvider.refreshToken())
        // A second snapshot is taken here, and it supplies the client, the fraud check and the
        // request fields. The first snapshot only decides the gate.
        val brokerData2 = getBrokerSharedData()
        val client = brokerData2.client

        // A null startToPlay counts as false and is sent as 0.
        val isRadio = param.startToPlay == true
        // With an integer duration, 150 seconds give 2 minutes, 59 give 0, and a null duration
        // gives 0.
        val contentDuration = (param.durationSecond ?: 0) / 60

        // The whole archive param is the fraud-check input, not just an id.
        val fraudDetection = FraudDetectionFactory<ArchiveBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.ARCHIVE
            )
        )

        // Built from the param's pageLocation parts and passed as the request's previous-location
        // field.
        val prevPageLocation = p_2.pageLocation(param.pageLocationFirstPart, param.pageLocationSecondPart)

        // Missing optional fields become "", 0, false or an empty list, so every argument gets a
        // value. Quality 720 is sent as "720p", speed 1.5 as "1.5x", and volume defaults
        // to 15.
        val request = ArchiveBrokerRequest(
            cToken,
            client.marketVersion,
            param.channelDescriptor ?: "",
            param.channelId ?: "",
            client.clientName.lowercase(),
            contentDuration,
            p_2.deviceName(client),
            param.episodeId ?: "",
            param.wellaLioIds ?: emptyList(),
            param.episodeTitle ?: "",
            fraudDetection,
            param.isClip ?: false,
            param.isSingleton ?: false,
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            param.programId ?: "",
            param.programTagIds ?: emptyList(),
            param.programTitle ?: "",
            param.playerState ?: "",
            param.playTimeMillisecond?.let { p_2.millisToMinutes(it) } ?: 0,
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.realWatchMillisecond?.let { p_2.millisToMinutes(it) } ?: 0,
            param.speed?.let { "${it}x" } ?: "",
            if (isRadio) 1 else 0,
            client.userAgent,
            p_2.volumePercent(param.volume ?: 15, param.maxVolume),
            brokerData2.xLiveSession,
            brokerData2.activationFrequency,
            brokerData2.userStatus,
            prevPageLocation,
            param.userPath ?: "",
            brokerData2.contentWatchCount
        )
        // Sending is the last step, so a failure earlier in building the request means nothing is
        // sent.
        brokerRequestSender.sendArchiveRequest(request)
    }

    /**
     * Builds and sends the VOD playback report.
     */
    override suspend fun updateBrokerState(param: VODBrokerParam) {
        val brokerData = getBrokerSharedData()

        // Same gate as saveBrokerSession: the early return comes before the token refresh, so no
        // refresh happens while tracking is off.
        if (!brokerData.isBrokerEventsActive) return

        val cToken = l1_2.userIdFromToken(tokenProvider.refreshToken())
        // As in saveBrokerSession, this second snapshot feeds the fraud check and the request.
        val brokerData2 = getBrokerSharedData()

        // A null startToPlay counts as false and is sent as 0.
        val isAdvertise = (param.startToPlay == true)

        // The whole VOD param is the fraud-check input.
        val fraudDetection = FraudDetectionFactory<VODBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.VOD
            )
        )

        val prevPageLocation = p_2.pageLocation(param.pageLocationFirstPart, param.pageLocationSecondPart)

        // In the request below, a null playTimeMillisecond is still passed to p_2.millisToMinutes
        // as 0. A null realWatchMillisecond skips that call and becomes 0 directly.
        val client = brokerData2.client

        // Null handling and formatting follow saveBrokerSession: quality gets a "p" suffix and
        // speed an "x" suffix. Duration is passed as given, not divided by 60.
        val request = VODBrokerRequest(
            param.age ?: 0,
            cToken,
            client.marketVersion,
            param.categoryIds ?: emptyList(),
            client.clientName.lowercase(),
            param.contentId ?: "",
            param.contentTitle ?: "",
            param.contentType ?: "",
            param.countryIds ?: emptyList(),
            param.durationMinute ?: 0,
            p_2.deviceName(client),
            param.episodeNumber ?: 0,
            fraudDetection,
            param.genreIds ?: emptyList(),
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            param.parentId ?: "",
            param.parentTitle ?: "",
            param.playerState ?: "",
            p_2.millisToMinutes(param.playTimeMillisecond ?: 0),
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.realWatchMillisecond?.let { p_2.millisToMinutes(it) } ?: 0,
            param.speed?.let { "${it}x" } ?: "",
            param.seasonNumber ?: 0,
            if (isAdvertise) 1 else 0,
            client.userAgent,
            p_2.volumePercent(param.volume ?: 15, param.maxVolume),
            brokerData2.xLiveSession,
            brokerData2.activationFrequency,
            prevPageLocation,
            brokerData2.userStatus,
            param.userPath ?: "",
            param.collectionIds ?: emptyList(),
            brokerData2.contentWatchCount,
        )

        // Hands the finished request to the sender; nothing is returned to the caller.
        brokerRequestSender.sendVodRequest(request)
    }

    /**
     * Builds and sends a live playback report, gated on isBrokerEventsActive like the archive and
     * VOD reports.
     */
    override suspend fun removeBrokerSession(param: LiveBrokerParam) {
        val brokerData = getBrokerSharedData()

        if (!brokerData.isBrokerEventsActive) return

        val cToken = l1_2.userIdFromToken(tokenProvider.refreshToken())
        // This second snapshot supplies the client, the fraud check and the request fields.
        val brokerData2 = getBrokerSharedData()

        val client = brokerData2.client

        // Sent as 1 when startToPlay is true and as 0 when it is false or null.
        val isRadio = param.startToPlay == true

        // Time behind live is the duration minus the position, and a missing side counts as 0. For
        // example, 5000 and 2000 give 3000 before p_2.millisToMinutes, but with the position missing the whole
        // duration is used.
        val contentTime = p_2.millisToMinutes((param.durationMillisecond ?: 0L) - (param.currentPositionMilliSecond ?: 0L))

        // The whole live param is the fraud-check input.
        val fraudDetection = FraudDetectionFactory<LiveBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.LIVE
            )
        )

        // Built from pageLocation parts only; the live request takes no referrer value.
        val prevPageLocation = p_2.pageLocation(param.pageLocationFirstPart, param.pageLocationSecondPart)

        // Null handling and formatting match the other playback reports, with volume
        // defaulting to 15.
        val request = LiveBrokerRequest(
            cToken,
            client.marketVersion,
            param.channelDescriptor ?: "",
            param.channelId ?: "",
            client.clientName.lowercase(),
            param.contentTitle ?: "",
            p_2.deviceName(client),
            fraudDetection,
            client.market.name.lowercase(),
            contentTime,
            client.os.lowercase(),
            client.osVersion,
            param.playerState ?: "",
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.realWatchMillisecond?.let { p_2.millisToMinutes(it) } ?: 0,
            if (isRadio) 1 else 0,
            client.userAgent,
            p_2.volumePercent(param.volume ?: 15, param.maxVolume),
            param.speed?.let { "${it}x" } ?: "",
            brokerData2.xLiveSession,
            brokerData2.activationFrequency,
            brokerData2.userStatus,
            prevPageLocation,
            param.userPath ?: "",
            brokerData2.contentWatchCount,
        )

        // Sends the live request. The method has no return value, so the caller cannot see whether
        // it was sent or skipped by the gate.
        brokerRequestSender.sendLiveRequest(request)
    }

    /**
     * contentId is used twice, once as the fraud-check input and once as its own field. cToken
     * comes from a separate token refresh.
     */
    override suspend fun reportBrokerError(
        contentId: String,
        quality: String,
    ): DownloadBrokerParam {
        // Returns download parameters and does not send them. It has no isBrokerEventsActive
        // check, so the token refresh happens on every call.
        val appVersion = thirdPartyIdentifiers.getAppVersion().orEmpty()
        val cToken = l1_2.userIdFromToken(tokenProvider.refreshToken())
        val brokerData = getBrokerSharedData()

        // As in the other builders, run makes the snapshot the receiver for the session, status,
        // frequency and client fields.
        return brokerData.run {
            DownloadBrokerParam(
                cToken,
                xLiveSession,
                userStatus,
                activationFrequency,
                FraudDetectionFactory<String>().create(
                    FraudCheckInput(
                        brokerData = this,
                        extraData = contentId,
                        fraudType = FraudDetectionFactory.FraudType.DOWNLOAD
                    )
                ),
                client.clientName.lowercase(),
                client.marketVersion,
                client.market.name.lowercase(),
                client.os.lowercase(),
                client.osVersion,
                p_2.deviceName(client),
                client.resolution,
                client.userAgent,
                contentId,
                quality,
                appVersion,
            )
        }
    }

    /**
     * Builds a new BrokerSharedData on every call with no caching, so two calls within one method
     * may see different values. It calls sessionIdentitySource.logOutRemote,
     * nsmManager.getUserStatus and two repository getters each time, then passes the config's
     * isTrackingEnabled as the last argument.
     */
    suspend fun getBrokerSharedData(): BrokerSharedData {
        // The result of logOutRemote is passed as the second constructor argument of
        // BrokerSharedData.
        val cToken = sessionIdentitySource.logOutRemote()
        val cUserStatus = nsmManager.getUserStatus()
        val brokerData =
            BrokerSharedData(
                client,
                cToken,
                cUserStatus,
                nsmManager.repository.getActivationFrequency(),
                nsmManager.repository.getContentWatchCount(),
                analyticsConfig.isTrackingEnabled
            )
        // The snapshot is returned as built; callers only read it.
        return brokerData
    }
}
