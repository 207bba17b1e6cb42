/*
 * Stores remote configuration in Preferences DataStore and reads it back as typed values.
 * saveFromApi flattens a JSON object into one preference per top-level entry. Each entry's key
 * type follows its JSON type, and nested objects and arrays are kept as JSON text. A stored hash
 * lets repeated saves of the same config skip the write. The typed getters read one snapshot of
 * the store and must use the key type the value was saved under. A missing key or any failure
 * gives the caller's default.
 */
package com.jalvatec.kmp.appconfig.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.datastore.PreferencesKeys

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull

/**
 * Stateless apart from its two collaborators, so it can be shared; every read and write goes
 * through the injected DataStore.
 */
class AppConfigLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
    private val analyticsReporter: AnalyticsTracker
) : AppConfigLocalDataSource {

    /**
     * Takes the first emission of dataStore.data as the current snapshot. The elvis `return`
     * leaves the method directly when the key is absent. Any exception is reported to analytics
     * with the key and turned into defaultValue, so callers never see a failure.
     */
    override suspend fun getString(key: String, defaultValue: String): String {
        return try {
            val preferences = dataStore.data.first()
            preferences[stringPreferencesKey(key)] ?: return defaultValue
        } catch (ex: Exception) {
            analyticsReporter.reportError(
                "AppConfigLocalDataSource",
                "get string failed as key: $key",
                ex
            )
            defaultValue
        }
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            val preferences = dataStore.data.first()
            preferences[booleanPreferencesKey(key)] ?: return defaultValue
        } catch (ex: Exception) {
            analyticsReporter.reportError(
                "AppConfigLocalDataSource",
                "get boolean failed as key: $key",
                ex
            )
            defaultValue
        }
    }

    /**
     * Lists are saved as JSON array text under a string key, which is how saveFromApi stores
     * JsonArray entries. Text that does not match the element serializer throws, and that is
     * reported like a read failure and returns defaultValue.
     */
    override suspend fun <T> getList(
        key: String,
        defaultValue: List<T>,
        serializer: KSerializer<T>
    ): List<T> {
        return try {
            val preferences = dataStore.data.first()
            val jsonValue = preferences[stringPreferencesKey(key)] ?: return defaultValue
            val listSerializer = ListSerializer(serializer)
            Json.decodeFromString(listSerializer, jsonValue)
        } catch (ex: Exception) {
            analyticsReporter.reportError(
                "AppConfigLocalDataSource",
                "getList failed as key: $key",
                ex
            )
            defaultValue
        }
    }

    override suspend fun getDouble(key: String, defaultValue: Double): Double {
        return try {
            val preferences = dataStore.data.first()
            preferences[doublePreferencesKey(key)] ?: return defaultValue
        } catch (ex: Exception) {
            analyticsReporter.reportError(
                "AppConfigLocalDataSource",
                "get double failed as key: $key",
                ex
            )
            defaultValue
        }
    }

    /**
     * Unlike the other getters, defaultValue comes before key here, so positional callers must
     * pass them in this order.
     */
    override suspend fun getInt(defaultValue: Int, key: String): Int {
        return try {
            val preferences = dataStore.data.first()
            preferences[intPreferencesKey(key)] ?: return defaultValue
        } catch (ex: Exception) {
            analyticsReporter.reportError(
                "AppConfigLocalDataSource",
                "get int failed as key: $key",
                ex
            )
            defaultValue
        }
    }

    /**
     * A null config writes nothing and leaves earlier values in place.
     */
    override suspend fun saveFromApi(config: JsonObject?) {
        if (config == null)
            return

        // Skip saving when the stored hash already matches this config
        val hash = config.toString().hashCode().toString()
        // The hash is the String.hashCode of the config's JSON text. Any change in text, even key
        // order, gives a different hash and forces a rewrite.
        if (isDataUpToDate(hash)) return

        // The hash and all values are written in one edit call. Keys missing from this config are
        // not removed, so values from earlier configs stay readable.
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.sazehConfigHash] = hash
            config.forEach { configEntry ->
                when (val value = configEntry.value) {
                    is JsonPrimitive -> {
                        // The order of the checks decides the key type. A quoted "true" stays a
                        // string, true becomes boolean and 3 becomes int. 3.5 and 3000000000 (too
                        // big for Int) fall through to double. A JSON null matches none of the
                        // checks and is not stored.
                        when {
                            value.isString -> {
                                preferences.apply {
                                    this[stringPreferencesKey(configEntry.key)] =
                                        value.content
                                }
                            }

                            value.booleanOrNull != null -> {
                                preferences.apply {
                                    this[booleanPreferencesKey(configEntry.key)] =
                                        value.boolean
                                }
                            }

                            value.intOrNull != null -> {
                                preferences.apply {
                                    this[intPreferencesKey(configEntry.key)] = value.int
                                }
                            }

                            // Reached only for numbers that intOrNull rejects, so whole numbers in
                            // Int range never get a double key.
                            value.content.toDoubleOrNull() != null -> {
                                preferences.apply {
                                    this[doublePreferencesKey(configEntry.key)] =
                                        value.content.toDouble()
                                }
                            }
                        }
                    }

                    is JsonObject -> {
                        // Nested objects are kept as their JSON text under a string key, readable
                        // with getString.
                        preferences[stringPreferencesKey(configEntry.key)] =
                            value.toString()
                    }

                    is JsonArray -> {
                        preferences[stringPreferencesKey(configEntry.key)] =
                            value.toString()
                    }
                }
            }
        }
    }

    /**
     * Reads a single snapshot and compares the stored hash text with the one just computed.
     */
    private suspend fun isDataUpToDate(hash: String): Boolean =
        hash == dataStore.data.map { preference: Preferences ->
            preference[PreferencesKeys.sazehConfigHash] ?: ""
        }.first()
}
