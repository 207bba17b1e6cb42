package com.jalvatec.kmp.network

/**
 * Process-wide mutable state, and osType is ANDROID until reassigned.
 */
object AppSettings {
    var osType: OsType = OsType.ANDROID
    var appVersion: String = ""
    var screenSize: String = ""
}
