package com.jalvatec.kmp.appconfig.data.repository.sazeh

import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.network.client.Client
import domain.AppConfigDataSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

class AppConfigRepositoryImpl(
  private val remoteDataSource: AppConfigRemoteDataSource,
  private val localDataSource: AppConfigLocalDataSource,
  private val client: Client,
) : AppConfigDataSource {
  override suspend fun saveString(key: String, value: String) {
    localDataSource.saveString(key , value)
  }

  override suspend fun saveBoolean(key: String, value: Boolean) {
    localDataSource.saveBoolean(key , value)
  }

  override suspend fun saveList(key: String, value: List<*>, serializer: KSerializer<*>) {
    localDataSource.saveList(key , value, serializer)
  }

  override suspend fun saveDouble(key: String, value: Double) {
    localDataSource.saveDouble(key , value)
  }

  override suspend fun saveInt(value: Int, key: String) {
    localDataSource.saveInt(value , key)
  }

  override suspend fun saveConfig(config: JsonObject) {
    localDataSource.saveConfig(config)
  }

  /**
   * Keeps only the text before the first dash, e.g. "3.2.1-beta" gives "3.2.1". A version without
   * a dash passes through unchanged. The value is read from the client on every access.
   */
  private val ClientVersion: String get() = client.marketVersion.split("-").first()
  private val MarketCode: String get() = client.marketCode
  /**
   * Lowercased so the path segment does not depend on how the client name is cased.
   */
  private val ClientName: String get() = client.clientName.lowercase()

  /**
   * Returns the remote Result as is and saves nothing locally, so callers persist the config
   * themselves through saveConfig.
   */
  override suspend fun updateAppConfig(appId: String) = remoteDataSource.getAppConfig(
    marketCode = MarketCode,
    marketVersion = ClientVersion,
    clientName = ClientName,
    applicationId = appId
  )
}
