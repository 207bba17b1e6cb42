/*
 * Describes the calling device and app as a serializable record, taking most fields from Android
 * Build values and AppSettings so that callers supply only the market fields.
 */
package com.jalvatec.kmp.network.client

import android.os.Build
import com.jalvatec.kmp.network.AppSettings
import kotlinx.serialization.Serializable

/**
 * The defaults are read each time an instance is built. The userAgent default is built from its
 * own reads of those sources, so passing a different os or brand leaves it unchanged.
 */
@Serializable
data class Client(
    val os: String = AppSettings.osType.name,
    val osVersion: String = Build.VERSION.RELEASE,
    val model: String = Build.DEVICE,
    val brand: String = Build.BRAND,
    val market: Market,
    val marketCode: String,
    val marketVersion: String,
    val clientName: String = AppSettings.osType.clientName,
    val userAgent: String = "StreamApp (${AppSettings.osType.name};${AppSettings.osType.name} ${Build.VERSION.RELEASE};${Build.BRAND} ${Build.MANUFACTURER};${Build.MODEL};StreamApp ${AppSettings.appVersion}) StreamApp ${AppSettings.appVersion}",
    val resolution: String = AppSettings.screenSize,
    val manufacture: String = Build.MANUFACTURER,
    val deviceModel: String = Build.MODEL,
)
