/*
 * Holds the endpoint roots the app uses. They start as built-in defaults and updateUrls replaces
 * them in one pass from remoteConfig. Callers read the defaults until that call completes, and the
 * private setters mean only updateUrls changes them.
 */
package co.cytadex.general.utils

import app.config3.AppConfigDefaults
import app.serializer.DataCodec

class UrlConfig(private val remoteConfig: DataCodec) {
    var baseUrl = "https://mediahub.example"
        private set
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
    var domainSuffix = ".mediahub.example"
        private set
    var experimentsUrl = "https://data.mediahub.example/experiments/"
        private set

    /**
     * Built on each call, so it follows whatever updateUrls last stored in webUrl.
     */
    fun getArchiveUrl(): String = webUrl + "/archive"

    /**
     * Must run in a coroutine. Each result is cast to String, so a null or non-String value throws
     * there and leaves that field and every later one at its earlier value.
     */
    suspend fun updateUrls() {
        baseUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrl) as String
        gatewayHost = remoteConfig.saveProfile(AppConfigDefaults.baseUrlGateway) as String
        webUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlBeat) as String
        staticUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlStatic) as String
        downloadUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlDl) as String
        remoteConfig.saveProfile(AppConfigDefaults.baseUrlAdEngine) as String
        spaceUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlSpace) as String
        cdnUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlCdn) as String
        cdnAltUrl = remoteConfig.saveProfile(AppConfigDefaults.baseUrlCdnA) as String
        domainSuffix = remoteConfig.saveProfile(AppConfigDefaults.baseUrlUgcIr) as String
        experimentsUrl = remoteConfig.saveProfile(AppConfigDefaults.growthBookApiHostUrl) as String
    }
}
