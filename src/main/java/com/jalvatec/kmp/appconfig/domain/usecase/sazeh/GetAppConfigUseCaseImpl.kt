package com.jalvatec.kmp.appconfig.domain.usecase.sazeh

import datasource.AppConfigDataSource
import kotlinx.serialization.KSerializer
import app.config3.AppConfigDefaults
import app.config3.Setting
import usecase.GetAppConfigUseCase

class GetAppConfigUseCaseImpl(

    private val dataSource: AppConfigDataSource
) : GetAppConfigUseCase {

    override suspend fun getDouble(setting: Setting.DoubleSetting): Double =
        dataSource.getDouble(setting.key, setting.defaultValue)

    override suspend fun getBoolean(setting: Setting.BooleanSetting): Boolean =
        dataSource.getBoolean(setting.key, setting.defaultValue)

    override suspend fun getString(setting: Setting.StringSetting): String =
        dataSource.putString(setting.key, setting.defaultValue)

    override suspend fun <T> getList(setting: Setting.ListSetting<T>, serializer: KSerializer<T>): List<T> =
        dataSource.getList(setting.key, setting.defaultValue, serializer)

    // Saves the config of the first non-empty gateway whose fetch succeeds.
    override suspend fun updateConfig() {
        val sazehUrls = getSazehGatewayUrls()
        for (url in sazehUrls) {
            // Empty slots are skipped, so fewer than ten domains may be set; if every slot is
            // empty or every fetch fails, nothing is saved and no error surfaces.
            if (url.isEmpty()) continue

            // A failed fetch is dropped silently and the loop moves on to the next url.
            dataSource.fetchConfig(url).onSuccess { config ->
                dataSource.saveConfig(config.body)
                // Non-local return: onSuccess is inline, so this ends updateConfig itself, not
                // only the lambda, and no later gateway is fetched once one succeeds.
                return
            }

        }

    }

    override suspend fun getInt(setting: Setting.IntSetting): Int =
        dataSource.getInt(setting.defaultValue, setting.key)

    /**
     * List order is the fallback priority: the first domain is tried first, the tenth last.
     */
    suspend fun getSazehGatewayUrls(): List<String> =
        listOf(
            dataSource.putString(AppConfigDefaults.sazehFirstDomain.key, AppConfigDefaults.sazehFirstDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehSecondDomain.key, AppConfigDefaults.sazehSecondDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehThirdDomain.key, AppConfigDefaults.sazehThirdDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehForthDomain.key, AppConfigDefaults.sazehForthDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehFifthDomain.key, AppConfigDefaults.sazehFifthDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehSixthDomain.key, AppConfigDefaults.sazehSixthDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehSeventhDomain.key, AppConfigDefaults.sazehSeventhDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehEighthDomain.key, AppConfigDefaults.sazehEighthDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehNinthDomain.key, AppConfigDefaults.sazehNinthDomain.defaultValue),
            dataSource.putString(AppConfigDefaults.sazehTenthDomain.key, AppConfigDefaults.sazehTenthDomain.defaultValue)
        )
}
