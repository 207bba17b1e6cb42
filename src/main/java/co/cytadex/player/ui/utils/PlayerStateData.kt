package co.cytadex.player.ui.utils

import co.cytadex.player.controller.vod.PlayerProduct

/**
 * Data class to hold player state information
 */
data class PlayerStateData(
    val quality: Int,
    val speed: Float,
    val position: Long,
    val product: PlayerProduct
)
