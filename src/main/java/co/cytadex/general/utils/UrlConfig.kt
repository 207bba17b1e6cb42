package co.cytadex.general.utils

import app.config3.AppConfigDefaults
import app.serializer.DataCodec

/**
 * The defaults below stay in effect until updateUrls completes.
 */
class UrlConfig(private val remoteConfig: DataCodec) {
    var baseUrl = "https://mediahub.example"
        private set
    /**
     * A bare host with no scheme, unlike the URL fields.
     */
    var gatewayHost = "gateway.mediahub.example"
        private set
    var webUrl = "https://mediahub.example"
        private set
    var staticUrl = "https://static.mediahub.example"
        private set
    var downloadUrl = "https://dl.mediahub.example"
        private set
    var spaceUrl = "https://space.mediahub.example"
        private set
    var cdnUrl = "https://cdn.mediahub.example"
        private set
    var cdnAltUrl = "https://cdna.mediahub.example"
        private set
    /**
     * Keeps its leading dot so it can be appended after a subdomain label.
     */
    var domainSuffix = ".mediahub.example"
        private set
    var experimentsUrl = "https://data.mediahub.example/experiments/"
        private set

    fun getArchiveUrl(): String = webUrl + "/archive"

    /**
     * Each value is cast to String. A non-String value throws and stops the update partway,
     * leaving the fields assigned before it changed.
     */
    suspend fun updateUrls() {
        baseUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlTw) as String
        gatewayHost = remoteConfig.saveProfile(AppConfigDefaults.baseUrlGatewayTw) as String
        webUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlBeatTw) as String
        staticUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlStaticTw) as String
        downloadUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlDlTw) as String
        remoteConfig.saveProfile(AppConfigDefaults.baseUrlAdEngineTw) as String
        spaceUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlSpaceTw) as String
        cdnUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlCdnTw) as String
        cdnAltUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlCdnATw) as String
        domainSuffix = remoteConfig.saveProfile(AppConfigDefaults.baseUrlTwUgcIr) as String
        experimentsUrl = remoteConfig.saveProfile(AppConfigDefaults.growthBookApiHostUrl) as String
    }
}
