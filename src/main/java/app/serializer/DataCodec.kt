package app.serializer

import app.config3.Setting
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * There is one read per setting type, each falling back to the setting's default. List settings
 * also need a serializer for decoding.
 */
interface DataCodec {

    suspend fun loadAll()

    suspend fun countItems(setting: Setting.IntSetting): Int

    suspend fun saveSession(setting: Setting.DoubleSetting): Double

    suspend fun saveMessage(setting: Setting.BoolSetting): Boolean

    suspend fun saveProfile(setting: Setting.StringSetting): String

    suspend fun loadSetting(setting: Setting.StringSetting): String = saveProfile(setting)

    suspend fun <T> saveEncoded(setting: Setting.ListSetting<T>, serializer: KSerializer<T>): List<T>

    suspend fun <T> get(setting: Setting.ListSetting<T>, serializer: KSerializer<T>): List<T> = saveEncoded(setting, serializer)

    suspend fun saveEncoded(setting: Setting.ListSetting<String>): List<String> = saveEncoded(setting, String.serializer())

}
