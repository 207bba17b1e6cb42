/*
 * Reads typed settings from an AppConfigDataSource by key, falling back to each setting's default,
 * and refreshes the stored config from a fixed, ordered list of ten gateway URLs. Each read
 * override forwards straight to the data source. loadAll first gets the URLs through
 * getSazehGatewayUrls, then fetches them in turn and stores the body of the first successful
 * fetch.
 */
package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import datasource.AppConfigDataSource
import kotlinx.serialization.KSerializer
import app.config3.AppConfigDefaults
import app.config3.Setting
import app.serializer.DataCodec

class GetAppConfigUseCaseImpl(

    private val dataSource: AppConfigDataSource
) : DataCodec {

    /**
     * Despite the save prefix, these overrides only read: each returns the stored value for the
     * key, or the setting's default.
     */
    override suspend fun saveSession(setting: Setting.DoubleSetting): Double =
        dataSource.getDouble(setting.key, setting.defaultValue)

    override suspend fun saveMessage(setting: Setting.BoolSetting): Boolean =
        dataSource.getBoolean(setting.key, setting.defaultValue)

    override suspend fun saveProfile(setting: Setting.StringSetting): String =
        dataSource.getString(setting.key, setting.defaultValue)

    /**
     * The serializer is passed through so the data source can turn stored list entries into T.
     */
    override suspend fun <T> saveEncoded(setting: Setting.ListSetting<T>, serializer: KSerializer<T>): List<T> =
        dataSource.getList(setting.key, setting.defaultValue, serializer)

    // Saves the config of the first non-empty gateway whose fetch succeeds.
    override suspend fun loadAll() {
        val sazehUrls = getSazehGatewayUrls()
        for (url in sazehUrls) {
            if (url.isEmpty()) continue

            // onSuccess is inline, so the return exits loadAll itself and ends the loop after the
            // first stored config. A failed fetch falls through to the next URL, and if every
            // fetch fails, nothing is saved and no error is raised.
            dataSource.fetchConfig(url).onSuccess { config ->
                dataSource.saveConfig(config.body)
                return
            }

        }

    }

    override suspend fun countItems(setting: Setting.IntSetting): Int =
        dataSource.getInt(setting.defaultValue, setting.key)

    /**
     * List order is the trial order in loadAll, so the first domain is always tried first.
     */
    suspend fun getSazehGatewayUrls(): List<String> =
        listOf(
            dataSource.getString(AppConfigDefaults.sazehFirstDomain.key, AppConfigDefaults.sazehFirstDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehSecondDomain.key, AppConfigDefaults.sazehSecondDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehThirdDomain.key, AppConfigDefaults.sazehThirdDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehForthDomain.key, AppConfigDefaults.sazehForthDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehFifthDomain.key, AppConfigDefaults.sazehFifthDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehSixthDomain.key, AppConfigDefaults.sazehSixthDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehSeventhDomain.key, AppConfigDefaults.sazehSeventhDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehEighthDomain.key, AppConfigDefaults.sazehEighthDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehNinthDomain.key, AppConfigDefaults.sazehNinthDomain.defaultValue),
            dataSource.getString(AppConfigDefaults.sazehTenthDomain.key, AppConfigDefaults.sazehTenthDomain.defaultValue)
        )
}
