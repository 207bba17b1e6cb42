/*
 * Player kinds; each carries the string sent as the ISP cost request type.
 */
package com.jalvatec.kmp.player_business.dana.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class PlayerType(val type: String) {
    VOD("vod"),
    LIVE("live"),
    ARCHIVE("archive")
}
