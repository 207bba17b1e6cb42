package co.cytadex.general.utils

/** The kind of content an ad request is made for; AdsProvider picks the ad service and its gate by it. */
enum class VastType { LIVE, EVENT, ARCHIVE, EVENT_ARCHIVE, VOD }
