/*
 * Holds the settings passed to FeatureFlagProvider.initialize; only apiHost has no default and
 * must always be supplied.
 */
package com.jalvatec.kmp.featureflags

data class FeatureFlagsConfig(
    val apiKey: String = "YOUR_GROWTHBOOK_CLIENT_KEY",
    val apiHost: String,
    val deviceType: DeviceType = DeviceType.MOBILE,
    val appVersionName: String = "5.3.9",
    val appVersionCode: Long = 65504L,
    val enableLogging: Boolean = false,
)
