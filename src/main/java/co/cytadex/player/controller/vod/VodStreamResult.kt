package co.cytadex.player.controller.vod

import co.cytadex.player.exception.PlayerException
import co.cytadex.player.vastparser.AdSchedule
import r3.r_2

/**
 * Outcome of one createMediaItem call, delivered through VodPlayController.events.
 */
sealed class VodStreamResult {
    /**
     * adSchedule is set only for custom ads; URL ads travel inside mediaItem.
     */
    data class Success(val mediaItem: r_2, val isArchive: Boolean, val adSchedule: AdSchedule?) : VodStreamResult()
    data class Error(val exception: PlayerException) : VodStreamResult()
}
