package co.cytadex.general.utils

/** The ad events the player screens react to. */
enum class AdsEventType { COMPLETED, SKIPPED, ALL_ADS_COMPLETED, AD_BREAK_FETCH_ERROR }
