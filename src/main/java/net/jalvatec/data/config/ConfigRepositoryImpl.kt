/*
 * Caches the app config as JSON in SharedPreferences under a single key. getConfig fetches only
 * when that key is absent, then reads and parses the stored JSON, and returns null if either step
 * throws. fetchConfig takes the market code and version from the injected client. observeConfig
 * instead passes the caller-supplied client to the remote startup call and stores nothing.
 */
package net.jalvatec.data.config

import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import net.jalvatec.data.config.remote.ConfigRemoteSource
import net.jalvatec.data.sharemodel.config.AppConfig
import network.ApiResponse

class ConfigRepositoryImpl(
    private val remoteSource: ConfigRemoteSource,
    private val preferences: SharedPreferences,
    private val client: Client,
    private val gson: Gson,
) : ConfigRepository {

    override fun observeConfig(
        client: Client,
        marketCode: String,
        marketVersion: String,
    ): Flow<ApiResponse<Any>> = remoteSource.sendStartupApp(client, marketCode, marketVersion)

    /**
     * Once the key exists, getConfig never fetches again; only a direct fetchConfig call replaces
     * the stored JSON.
     */
    override suspend fun getConfig(): AppConfig? = withContext(Dispatchers.IO) {
        try {
            if (!preferences.contains(APP_CONFIG_SHARED_PREF_KEY)) {
                fetchConfig()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
        try {
            val appConfigJson =
                preferences.getString(APP_CONFIG_SHARED_PREF_KEY, null)
            // If the fetch got null, the key is still absent, so getString returns null and Gson's
            // fromJson turns that into a null result.
            return@withContext gson.fromJson(appConfigJson, AppConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }

    override suspend fun fetchConfig() {
        withContext(Dispatchers.IO) {
            val accountCode = client.marketCode
            val version = client.marketVersion
            // A failed request gives null: nothing is stored, so the next getConfig fetches again.
            val appConfig = remoteSource.getConfig(accountCode, version) ?: return@withContext
            val json = gson.toJson(appConfig)
            // commit() writes synchronously, so getConfig reads the new value right after.
            preferences.edit().putString(APP_CONFIG_SHARED_PREF_KEY, json).commit()
        }
    }

    companion object {
        private const val APP_CONFIG_SHARED_PREF_KEY = "APP_CONFIG_SHARED_PREF_KEY"
    }
}
