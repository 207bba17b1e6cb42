/*
 * Turns client and session details into calls on ApiService. It sends a startup report through a
 * flow and fetches the config, giving null instead of throwing when the fetch fails.
 */
package net.jalvatec.data.config.remote

import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.jalvatec.data.sharemodel.config.AppConfig
import net.jalvatec.data.sharemodel.config.StartupKafka
import response.ApiResponse
import service.ApiService

class ConfigRemoteSourceImpl(
    private val service: ApiService,
) : ConfigRemoteSource {
    override fun sendStartupApp(
        client: Client,
        token: String?,
        xLiveSession: String?
    ): Flow<ApiResponse> = flow {
        // A null token or session becomes an empty string. The request runs only when the returned
        // flow is collected, and it emits one response.
        val startupKafka = StartupKafka(
            userId = token ?: "",
            userType = client.market.name,
            clientVersion = client.marketVersion,
            deviceOs = client.os,
            deviceOsVersion = client.osVersion,
            xLiveSession = xLiveSession ?: "",
            deviceBrand = client.brand
        )

        emit(service.startupApp(startupKafka))
    }

    override suspend fun getConfig(token: String?, xLiveSession: String?): AppConfig? = try {
        service.getConfig(token, xLiveSession)
    } catch (e: Exception) {
        null
    }
}
