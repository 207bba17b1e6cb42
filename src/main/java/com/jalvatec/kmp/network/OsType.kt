package com.jalvatec.kmp.network

/**
 * The platform the client runs on; clientName is the lower-case name the server knows it by.
 */
enum class OsType(val clientName: String) {
    ANDROID("android"),
    TV("tv"),
}
