package com.jalvatec.kmp.ads.domain.model

/** Who serves an ad: the app's own ad server is the only provider. */
enum class AdsType {
    JALVATEC,
}
