package com.jalvatec.kmp.appconfig.data.source

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

interface AppConfigLocalDataSource {
  suspend fun getString(key: String, defaultValue: String): String
  suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean
  suspend fun <T> getList(key: String, defaultValue: List<T>, serializer: KSerializer<T>): List<T>
  suspend fun getDouble(key: String, defaultValue: Double): Double
  /**
   * Takes the default before the key, unlike the other getters, so positional calls must keep that
   * order.
   */
  suspend fun getInt(defaultValue: Int, key: String): Int
  suspend fun saveFromApi(config: JsonObject?)
}
