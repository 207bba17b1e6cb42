package com.jalvatec.kmp

/**
 * The layout class of the device, as DeviceTypeResolver works it out.
 */
enum class DeviceType {
    PHONE,
    TABLET,
    TV,
}
