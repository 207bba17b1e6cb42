/*
 * Classifies the device as TV, tablet or phone from the configured OS type name and the system's
 * smallest screen width.
 */
package com.jalvatec.kmp

import android.content.res.Resources
import android.os.Build
import com.jalvatec.kmp.network.AppSettings
import com.jalvatec.kmp.network.OsType

object DeviceTypeResolver {

    val osTypeName: String

    init {
        val platform: OsType = AppSettings.osType
        val osName: String = platform.name
        val androidVersion: String = Build.VERSION.RELEASE
        val androidDeviceName: String = Build.MODEL
        val androidDeviceBrand: String = Build.BRAND
        val androidDeviceManufacturer: String = Build.MANUFACTURER
        // Set once, when the object is first used, so a later change to AppSettings.osType is not
        // seen here.
        osTypeName = platform.name
    }

    fun resolveDeviceType(): DeviceType {
        val screenWidth = Resources.getSystem().configuration.smallestScreenWidthDp
        val logicalType = when (osTypeName) {
            "TV" ->  DeviceType.TV
            "ANDROID" -> {
                // Only ANDROID checks the width: a smallest width of 600dp or more means tablet.
                if (screenWidth >= 600) DeviceType.TABLET
                else DeviceType.PHONE
            }
            else -> { DeviceType.PHONE }
        }

        return logicalType
    }
}
