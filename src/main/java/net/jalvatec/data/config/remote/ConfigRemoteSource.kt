/*
 * Declares the remote config calls: sendStartupApp streams the startup answer through a Client as
 * a Flow, while getConfig suspends and returns the AppConfig or null.
 */
package net.jalvatec.data.config.remote

import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.flow.Flow
import net.jalvatec.data.sharemodel.config.AppConfig
import network.ApiResponse

/** Written from `ConfigRemoteSourceImpl` and `ConfigRepositoryImpl`. */
interface ConfigRemoteSource {
    fun sendStartupApp(client: Client, token: String?, xLiveSession: String?): Flow<ApiResponse<Any>>
    suspend fun getConfig(token: String?, xLiveSession: String?): AppConfig?
}
