package com.jalvatec.kmp.featureflags

/**
 * The device class sent to the flag service as the deviceType attribute; value is its wire name.
 */
enum class DeviceType(val value: String) {
    MOBILE("mobile"),
    TABLET("tablet"),
    TV("tv"),
}
