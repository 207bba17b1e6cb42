package app.serializer

import app.config3.Setting
import kotlinx.serialization.KSerializer

/**
 * There is one save per setting type. List settings also need a serializer for encoding.
 */
interface DataCodec {

    suspend fun loadAll()

    suspend fun countItems(setting: Setting.IntSetting): Int

    suspend fun saveSession(setting: Setting.DoubleSetting)

    suspend fun saveMessage(setting: Setting.BooleanSetting)

    suspend fun saveProfile(setting: Setting.StringSetting)

    suspend fun saveEncoded(setting: Setting.ListSetting, serializer: KSerializer<*>)

}
