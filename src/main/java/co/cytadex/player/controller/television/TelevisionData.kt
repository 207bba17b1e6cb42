package co.cytadex.player.controller.television

import co.cytadex.player.vastparser.TWAdSchedule
import r3.r_2

/**
 * adSchedule is set only for custom ads. URL ads carry their ad URL inside mediaItem instead.
 */
data class TelevisionData(
    val mediaItem: r_2,
    val adSchedule: TWAdSchedule? = null,
)
