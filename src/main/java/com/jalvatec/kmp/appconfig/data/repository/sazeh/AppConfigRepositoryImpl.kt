/*
 * Serves every config read from the local data source with a caller-supplied fallback, and fetches
 * fresh config from the remote source for this client's market, version and name. Fetching returns
 * a Result and stores nothing, so new values reach the getters only after the caller passes a
 * JsonObject to saveConfig. The three client-derived properties are read again on each fetch
 * rather than cached.
 */
package com.jalvatec.kmp.appconfig.data.repository.sazeh

import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.network.client.Client
import datasource.AppConfigDataSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

class AppConfigRepositoryImpl(
  private val remoteDataSource: AppConfigRemoteDataSource,
  private val localDataSource: AppConfigLocalDataSource,
  private val client: Client,
) : AppConfigDataSource {
  override suspend fun getString(key: String, defaultValue: String): String =
    localDataSource.getString(key, defaultValue)

  override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
    localDataSource.getBoolean(key, defaultValue)

  override suspend fun <T> getList(key: String, defaultValue: List<T>, serializer: KSerializer<T>): List<T> =
    localDataSource.getList(key, defaultValue, serializer)

  override suspend fun getDouble(key: String, defaultValue: Double): Double =
    localDataSource.getDouble(key, defaultValue)

  override suspend fun getInt(defaultValue: Int, key: String): Int =
    localDataSource.getInt(defaultValue, key)

  override suspend fun saveConfig(config: JsonObject?) {
    localDataSource.saveFromApi(config)
  }

  /**
   * Keeps only the text before the first dash, so "5.1.0-beta" is sent as "5.1.0", and a version
   * without a dash is sent whole.
   */
  private val ClientVersion: String get() = client.marketVersion.split("-").first()
  private val MarketCode: String get() = client.marketCode
  private val ClientName: String get() = client.clientName.lowercase()

  override suspend fun fetchConfig(domain: String) = remoteDataSource.getAppConfig(
    marketCode = MarketCode,
    marketVersion = ClientVersion,
    clientName = ClientName,
    domain = domain
  )
}
