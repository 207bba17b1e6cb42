package com.jalvatec.kmp.appconfig.data.source

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

interface AppConfigLocalDataSource {
  suspend fun saveString(key: String, value: String)
  suspend fun saveBoolean(key: String, value: Boolean)
  suspend fun saveList(key: String, value: List<*>, serializer: KSerializer<*>)
  suspend fun saveDouble(key: String, value: Double)
  /**
   * Takes the value before the key, unlike the other setters, so positional calls must keep that
   * order.
   */
  suspend fun saveInt(value: Int, key: String)
  suspend fun saveConfig(config: JsonObject)
}
