package com.jalvatec.kmp.ads.data.model

/**
 * Banner sizes the ad server knows; the name is sent as banner_size.
 */
enum class BannerSize {
    BANNER_944_158,
}
