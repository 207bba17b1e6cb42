package com.jalvatec.kmp.ads.data.model

/**
 * The screen a banner is asked for; the lower-case name is sent as service.
 */
enum class BannerService {
    ARCHIVE,
    LIVE,
    LIVE_EVENT,
}
