/*
 * Keeps the base hosts and URLs used by the network layer as mutable fields, each starting from a
 * fixed default. At construction it launches updateUrls on the given dispatcher. That call
 * replaces each field with the value the codec loads for its AppConfigDefaults key, so until it
 * finishes readers still see the defaults. ApiPaths builds relative request paths.
 */
package com.jalvatec.kmp.network

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class APIs(
    private val codec: DataCodec,
    dispatcher: CoroutineDispatcher,
) {

    var websiteUrl = "https://portal.example"
    var gatewayHost = "gateway.portal.example"
    var gatewayUrl = "https://gateway.portal.example"
    var dataHost = "data.portal.example"
    var staticUrl = "https://static.portal.example"
    var spaceUrl = "https://space.portal.example"
    var rahyabHost = "rahyab.portal.example"
    // The ad server's banner address.
    var baseUrl = "https://adengine.portal.example"

    init {
        CoroutineScope(dispatcher).launch {
            updateUrls()
        }
    }

    /**
     * Fields are assigned one at a time, so a reader during the update can see some new values
     * next to others still at their defaults; callers may invoke this again to reload.
     */
    suspend fun updateUrls() {
        websiteUrl = codec.loadSetting(AppConfigDefaults.baseUrl)
        gatewayHost = codec.loadSetting(AppConfigDefaults.baseUrlGateway)
        gatewayUrl = codec.loadSetting(AppConfigDefaults.baseUrlGatewayHttps)
        dataHost = codec.loadSetting(AppConfigDefaults.baseUrlData)
        staticUrl = codec.loadSetting(AppConfigDefaults.baseUrlStatic)
        spaceUrl = codec.loadSetting(AppConfigDefaults.baseUrlSpace)
        rahyabHost = codec.loadSetting(AppConfigDefaults.baseUrlRahyab)
        baseUrl = codec.loadSetting(AppConfigDefaults.baseUrlAdEngine)
        val cdnTw = codec.loadSetting(AppConfigDefaults.baseUrlCdn)
        val cdnATw = codec.loadSetting(AppConfigDefaults.baseUrlCdnA)
    }

    object ApiPaths {
        /**
         * For example, episodesPath(2, 20, "abc") yields
         * "/ghoghnoos/api/v1/programs/abc/episodes?page=2&page_size=20", with programId inserted
         * unencoded.
         */
        fun episodesPath(page: Int, pageSize: Int, programId: String): String =
            "/ghoghnoos/api/v1/programs/$programId/episodes?page=$page&page_size=$pageSize"
    }
}
