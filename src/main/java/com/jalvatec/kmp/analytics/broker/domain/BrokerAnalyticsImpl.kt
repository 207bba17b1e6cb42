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
 * Implements BrokerRepository. The get methods return parameter objects for the caller to send,
 * and the send methods build a request and hand it to brokerRequestSender. Each method takes its
 * own fresh snapshot from getBrokerSharedData.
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
     * Builds parameters only and never checks isTrackingEnabled. The login token is the
     * fraud-check input.
     */
    override suspend fun getLoginBrokerParam(
        token: String,
    ): LoginBrokerParam {
        val appVersion = thirdPartyIdentifiers.getAppVersion()
        val brokerData = getBrokerSharedData()

        return brokerData.run {
            LoginBrokerParam(
                userId,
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
     * Unlike the playback reports, the startup request is sent whatever isTrackingEnabled says.
     */
    override suspend fun startupBroker(param: StartupBrokerParam) {
        val cToken = l1_2.q(tokenProvider.refreshToken())
        val brokerData = getBrokerSharedData()

        // The same timestamp goes into the fraud check and the request
        val userTime = PersianDateFormatter.nowMillis()
        val addAppData = param.copy(
            userTime = userTime,
        )

        val fraudDetectionFactory = FraudDetectionFactory<StartupBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData,
                extraData = addAppData,
                fraudType = FraudDetectionFactory.FraudType.STARTUP,
            )
        )
        // Page fields come from param rather than addAppData. The copy only replaced userTime, so
        // both hold the same values.
        val prevPageLocation = p_2.E(param.prevPageType, param.prevPageName)
        val pageLocation = p_2.E(param.pageType, param.pageName)
        val client = brokerData.client

        val request = StartupBrokerRequest(
            brokerData.activationFrequency,
            cToken,
            client.marketVersion,
            client.clientName.lowercase(),
            prevPageLocation,
            pageLocation,
            "",
            p_2.D(client),
            fraudDetectionFactory,
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            client.resolution,
            userTime,
            client.userAgent,
            brokerData.userStatus,
            brokerData.userId,
            brokerData.launchCount,
        )

        brokerRequestSender.sendStartupRequest(request)
    }

    /**
     * The vote token is both the fraud-check input and a field of the result. The timestamp is
     * taken when the object is built.
     */
    override suspend fun getVoteBrokerParam(
        tokenData: String,
    ): VoteBrokerParam {
        val brokerData = getBrokerSharedData()

        return brokerData.run {
            VoteBrokerParam(
                tokenData,
                userId,
                userStatus,
                activationFrequency,
                FraudDetectionFactory<String>().create(
                    FraudCheckInput(
                        brokerData = this,
                        extraData = tokenData,
                        fraudType = FraudDetectionFactory.FraudType.VOTE
                    )
                ),
                client.clientName.lowercase(),
                client.marketVersion,
                client.market.name.lowercase(),
                client.osVersion,
                p_2.D(client),
                client.resolution,
                client.os.lowercase(),
                PersianDateFormatter.nowMillis(),
                thirdPartyIdentifiers.getAppVersion(),
            )
        }
    }

    override suspend fun sendArchiveBroker(param: ArchiveBrokerParam) {
        val brokerData = getBrokerSharedData()

        // Nothing is sent while broker tracking is disabled
        if (!brokerData.isTrackingEnabled) return

        val cToken = l1_2.q(tokenProvider.refreshToken())
        // Read again after the token refresh, so the request carries values read after it rather
        // than the snapshot used only for the tracking check.
        val brokerData2 = getBrokerSharedData()
        val client = brokerData2.client

        // A null isRadio counts as false and is sent as 0.
        val isRadio = param.isRadio == true
        // Integer division by 60 with no rounding up. For example, 150 becomes 2, anything under
        // 60 becomes 0, and a missing duration becomes 0.
        val contentDuration = (param.duration ?: 0) / 60

        val fraudDetection = FraudDetectionFactory<ArchiveBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.ARCHIVE
            )
        )

        val prevPageLocation = p_2.E(param.prevPageType, param.prevPageName)

        // Missing optional fields become "", 0, false or an empty list, so every argument gets a
        // value. Quality 720 is sent as "720p", speed 1.5 as "1.5x", and reportInterval defaults
        // to 15.
        val request = ArchiveBrokerRequest(
            cToken,
            client.marketVersion,
            param.pid ?: "",
            param.cid ?: "",
            client.clientName.lowercase(),
            contentDuration,
            p_2.D(client),
            param.title ?: "",
            param.categories ?: emptyList(),
            param.channelName ?: "",
            fraudDetection,
            param.isFree ?: false,
            param.isSeries ?: false,
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            param.episodeTitle ?: "",
            param.tags ?: emptyList(),
            param.genre ?: "",
            param.programName ?: "",
            param.position?.let { p_2.y(it) } ?: 0,
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.bufferDuration?.let { p_2.y(it) } ?: 0,
            param.playbackSpeed?.let { "${it}x" } ?: "",
            if (isRadio) 1 else 0,
            client.userAgent,
            p_2.F(param.reportInterval ?: 15, param.sequence),
            brokerData2.userId,
            brokerData2.activationFrequency,
            brokerData2.userStatus,
            prevPageLocation,
            param.playerType ?: "",
            brokerData2.launchCount
        )
        brokerRequestSender.sendArchiveRequest(request)
    }

    override suspend fun sendVODBroker(param: VODBrokerParam) {
        val brokerData = getBrokerSharedData()

        // Same gate as sendArchiveBroker: the early return comes before the token refresh, so no
        // refresh happens while tracking is off.
        if (!brokerData.isTrackingEnabled) return

        val cToken = l1_2.q(tokenProvider.refreshToken())
        val brokerData2 = getBrokerSharedData()

        // A null isAdvertise counts as false and is sent as 0.
        val isAdvertise = (param.isAdvertise == true)

        val fraudDetection = FraudDetectionFactory<VODBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.VOD
            )
        )

        val prevPageLocation = p_2.E(param.prevPageType, param.prevPageName)

        val client = brokerData2.client

        // Null handling and formatting follow sendArchiveBroker: quality gets a "p" suffix and
        // speed an "x" suffix. Duration is passed as given, not divided by 60.
        val request = VODBrokerRequest(
            param.contentId ?: 0,
            cToken,
            client.marketVersion,
            param.categories ?: emptyList(),
            client.clientName.lowercase(),
            param.title ?: "",
            param.pid ?: "",
            param.channelName ?: "",
            param.tags ?: emptyList(),
            param.seasonNumber ?: 0,
            p_2.D(client),
            param.episodeNumber ?: 0,
            fraudDetection,
            param.genres ?: emptyList(),
            client.market.name.lowercase(),
            client.os.lowercase(),
            client.osVersion,
            param.episodeTitle ?: "",
            param.genre ?: "",
            param.programName ?: "",
            p_2.y(param.position),
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.bufferDuration?.let { p_2.y(it) } ?: 0,
            param.playbackSpeed?.let { "${it}x" } ?: "",
            param.duration ?: 0,
            if (isAdvertise) 1 else 0,
            client.userAgent,
            p_2.F(param.reportInterval ?: 15, param.sequence),
            brokerData2.userId,
            brokerData2.activationFrequency,
            prevPageLocation,
            brokerData2.userStatus,
            param.playerType ?: "",
            param.actors ?: emptyList(),
            brokerData2.launchCount,
        )

        brokerRequestSender.sendVodRequest(request)
    }

    override suspend fun sendLiveBroker(param: LiveBrokerParam) {
        val brokerData = getBrokerSharedData()

        // Same gate as the other playback reports. No token is refreshed while tracking is off.
        if (!brokerData.isTrackingEnabled) return

        val cToken = l1_2.q(tokenProvider.refreshToken())
        val brokerData2 = getBrokerSharedData()

        val client = brokerData2.client

        val isRadio = param.isRadio == true

        // Elapsed time is currentTime minus startTime, and a missing side counts as 0. For
        // example, 5000 and 2000 give 3000 before p_2.y, but with startTime missing the whole
        // currentTime is used.
        val contentTime = p_2.y((param.currentTime ?: 0L) - (param.startTime ?: 0L))

        val fraudDetection = FraudDetectionFactory<LiveBrokerParam>().create(
            FraudCheckInput(
                brokerData = brokerData2,
                extraData = param,
                fraudType = FraudDetectionFactory.FraudType.LIVE
            )
        )

        val prevPageLocation = p_2.E(param.prevPageType, param.prevPageName)

        // Null handling and formatting match the other playback reports, with reportInterval
        // defaulting to 15.
        val request = LiveBrokerRequest(
            cToken,
            client.marketVersion,
            param.pid ?: "",
            param.cid ?: "",
            client.clientName.lowercase(),
            param.title ?: "",
            p_2.D(client),
            fraudDetection,
            client.market.name.lowercase(),
            contentTime,
            client.os.lowercase(),
            client.osVersion,
            param.channelName ?: "",
            param.quality?.let { "${it}p" } ?: "",
            client.resolution,
            param.bufferDuration?.let { p_2.y(it) } ?: 0,
            if (isRadio) 1 else 0,
            client.userAgent,
            p_2.F(param.reportInterval ?: 15, param.sequence),
            param.playbackSpeed?.let { "${it}x" } ?: "",
            brokerData2.userId,
            brokerData2.activationFrequency,
            brokerData2.userStatus,
            prevPageLocation,
            param.playerType ?: "",
            brokerData2.launchCount,
        )

        brokerRequestSender.sendLiveRequest(request)
    }

    /**
     * tokenData is used twice, once as the fraud-check input and once as its own field. cToken
     * comes from a separate token refresh.
     */
    override suspend fun getDownloadBrokerParam(
        tokenData: String,
        text1: String,
    ): DownloadBrokerParam {
        val appVersion = thirdPartyIdentifiers.getAppVersion()
        val cToken = l1_2.q(tokenProvider.refreshToken())
        val brokerData = getBrokerSharedData()

        return brokerData.run {
            DownloadBrokerParam(
                cToken,
                userId,
                userStatus,
                activationFrequency,
                FraudDetectionFactory<String>().create(
                    FraudCheckInput(
                        brokerData = this,
                        extraData = tokenData,
                        fraudType = FraudDetectionFactory.FraudType.DOWNLOAD
                    )
                ),
                client.clientName.lowercase(),
                client.marketVersion,
                client.market.name.lowercase(),
                client.os.lowercase(),
                client.osVersion,
                p_2.D(client),
                client.resolution,
                client.userAgent,
                tokenData,
                text1,
                appVersion,
            )
        }
    }

    /**
     * Builds a new snapshot on every call, with nothing cached. Two calls in one method can
     * therefore differ if the session, user status, counters or tracking flag change between them.
     */
    suspend fun getBrokerSharedData(): BrokerSharedData {
        val cToken = sessionIdentitySource.logOutRemote()
        val cUserStatus = nsmManager.getUserStatus()
        val brokerData =
            BrokerSharedData(
                client,
                cToken,
                cUserStatus,
                nsmManager.repository.getActivationFrequency(),
                nsmManager.repository.getLaunchCount(),
                analyticsConfig.isTrackingEnabled
            )
        return brokerData
    }
}
