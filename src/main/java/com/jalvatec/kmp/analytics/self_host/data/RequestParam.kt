package com.jalvatec.kmp.analytics.self_host.data

import kotlinx.serialization.Serializable

/**
 * One self-hosted analytics event as SelfHostAnalyticsUseCaseImpl builds it: the client, session and screen
 * fields of every event, then the event's own fields (null when the event does not carry them).
 */
@Serializable
data class RequestParam(
    val token: String,
    val marketVersion: String,
    val clientName: String,
    val deviceName: String,
    val market: String,
    val os: String,
    val osVersion: String,
    val userAgent: String,
    val deviceId: String,
    val batteryLevel: Int,
    val userStatus: String,
    val season: Int,
    val userPath: String,
    val createdAt: Long,
    val requestScreenClass: String,
    val requestScreenClassReferer: String,
    val event: String? = null,
    val message: String? = null,
    val contentId: String? = null,
    val contentTitle: String? = null,
    val menuTitle: String? = null,
    val spaceTitle: String? = null,
    val clickText: String? = null,
    val sortFilter: String? = null,
    val genreFilter: String? = null,
    val countryFilter: String? = null,
    val yearFilter: String? = null,
    val downloadQuality: String? = null,
    val archiveDate: String? = null,
    val rowTitle: String? = null,
    val cardNumber: String? = null,
    val rowNumber: String? = null,
    val rowSize: String? = null,
    val searchTerm: String? = null,
    val archive: String? = null,
    val vod: String? = null,
    val channelTitle: String? = null,
    val played: String? = null,
    val paused: String? = null,
    val playStatus: String? = null,
    val scrollDepth: String? = null,
    val userPhoneNumber: String? = null,
    val started: String? = null,
    val complete: String? = null,
    val isClip: String? = null,
    val playerState: String? = null,
)
