/*
 * The outcome of a VOD load: either a media item with an archive flag and an optional ad schedule,
 * or a player exception.
 */
package co.cytadex.player.controller.vod

import co.cytadex.player.exception.PlayerException
import co.cytadex.player.vastparser.TWAdSchedule
import androidx.media3.common.MediaItem

sealed class VodStreamResult {
    data class Success(val mediaItem: MediaItem, val isArchive: Boolean, val adSchedule: TWAdSchedule?) : VodStreamResult()
    data class Error(val exception: PlayerException) : VodStreamResult()
}
