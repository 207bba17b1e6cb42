package com.jalvatec.kmp.network

/**
 * Process-wide mutable state, and platform is ANDROID until reassigned.
 */
object AppSettings {
    var platform: OsType = OsType.ANDROID
    var sessionToken: String = ""
    var refreshToken: String = ""
}
