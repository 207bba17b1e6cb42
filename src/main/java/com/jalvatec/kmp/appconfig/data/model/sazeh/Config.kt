/*
 * Holds app settings decoded from JSON with kotlinx.serialization, with snake_case keys mapped
 * onto the properties through @SerialName. The Config class is the only type here, and it only
 * carries values. When a key is missing from the input, its property takes the default declared
 * here.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kids_ and vod_ key groups mirror each other and share the same defaults: expiry 90, movie
 * and serial max percent 90, min percent 0, save point 1, row number 24 and saved items 500. The
 * nullable Boolean flags default to true or false only when their key is absent. An explicit JSON
 * null still yields null, so callers must treat null separately from the default.
 */
@Serializable
data class Config(

    @SerialName("forbidden_ad_channels")
    val forbiddenAdChannels: List<ForbiddenAdChannel>? = null,
    val survey: Survey? = null,
    @SerialName("is_forbidden_vod_ads")
    val isForbiddenVODAds: Boolean? = true,
    @SerialName("is_forbidden_archive_ads")
    val isForbiddenArchiveAds: Boolean? = true,
    val emergency: Emergency? = null,
    @SerialName("disable_download_requirement")
    val disableDownloadRequirement: Boolean? = false,

    //kids
    @SerialName("kids_continue_watch_expiry_date")
    val kidsMelneNiaExpiry: Long = 90,
    @SerialName("kids_continue_watch_movie_max_watch_percent")
    val kidsMelneNiaMovieMaxWatchPercent: Long = 90,
    @SerialName("kids_continue_watch_movie_min_watch_percent")
    val kidsMelneNiaMovieMinWatchPercent: Long = 0,
    @SerialName("kids_continue_watch_save_point")
    val kidsMelneNiaSavePoint: Long = 1,
    @SerialName("kids_continue_watch_serial_max_watch_percent")
    val kidsMelneNiaSerialMaxWatchPercent: Long = 90,
    @SerialName("kids_continue_watch_serial_min_watch_percent")
    val kidsMelneNiaSerialMinWatchPercent: Long = 0,
    @SerialName("kids_continue_watch_total_row_number")
    val kidsMelneNiaTotalRowNumber: Long = 24,
    @SerialName("kids_continue_watch_total_saved_items")
    val kidsMelneNiaTotalSaveItems: Long = 500,

    //vod
    @SerialName("vod_continue_watch_expiry_date")
    val vodMelneNiaExpiry: Long = 90,
    @SerialName("vod_continue_watch_movie_max_watch_percent")
    val vodMelneNiaMovieMaxWatchPercent: Long = 90,
    @SerialName("vod_continue_watch_movie_min_watch_percent")
    val vodMelneNiaMovieMinWatchPercent: Long = 0,
    @SerialName("vod_continue_watch_save_point")
    val vodMelneNiaSavePoint: Long = 1,
    @SerialName("vod_continue_watch_serial_max_watch_percent")
    val vodMelneNiaSerialMaxWatchPercent: Long = 90,
    @SerialName("vod_continue_watch_serial_min_watch_percent")
    val vodMelneNiaSerialMinWatchPercent: Long = 0,
    @SerialName("vod_continue_watch_total_row_number")
    val vodMelneNiaTotalRowNumber: Long = 24,
    @SerialName("vod_continue_watch_total_saved_items")
    val vodMelneNiaTotalSaveItems: Long = 500,

    )
