package datasource

import com.jalvatec.kmp.appconfig.data.model.sazeh.ConfigDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * The remote config as the app reads it: stored values by key (the default when a key is absent),
 * a fetch from one sazeh domain, and the save of a fetched body.
 */
interface AppConfigDataSource {
    suspend fun getString(key: String, defaultValue: String): String
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean
    suspend fun <T> getList(key: String, defaultValue: List<T>, serializer: KSerializer<T>): List<T>
    suspend fun getDouble(key: String, defaultValue: Double): Double
    suspend fun getInt(defaultValue: Int, key: String): Int
    suspend fun fetchConfig(domain: String): Result<ConfigDTO>
    suspend fun saveConfig(config: JsonObject?)
}
