package net.jalvatec.data.config

import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.flow.Flow
import net.jalvatec.data.sharemodel.config.AppConfig
import network.ApiResponse

/** The older config repository, written from `ConfigRepositoryImpl` and the config use cases. */
interface ConfigRepository {
    fun observeConfig(client: Client, marketCode: String, marketVersion: String): Flow<ApiResponse<Any>>
    suspend fun getConfig(): AppConfig?
    suspend fun fetchConfig()
}
