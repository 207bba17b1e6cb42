/*
 * Pairs a media item with an optional ad schedule.
 */
package co.cytadex.player.controller.television

import co.cytadex.player.vastparser.TWAdSchedule
import androidx.media3.common.MediaItem

data class TelevisionData(
    val mediaItem: MediaItem,
    val adSchedule: TWAdSchedule? = null,
)
