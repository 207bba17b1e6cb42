package com.jalvatec.kmp.network

/**
 * The client's platform, version and screen, set once at the app's start.
 */
object ClientInfo {
    var osType: OsType? = null
    var appVersion: String = ""
    var screenSize: String = ""
}
