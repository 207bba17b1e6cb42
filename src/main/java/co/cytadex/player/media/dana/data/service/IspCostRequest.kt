package co.cytadex.player.media.dana.data.service

import androidx.annotation.Keep
import v9.b_2

/**
 * Carries only the player type passed to DanaService.getIspCost.
 */
@Keep
data class IspCostRequest(@b_2("player_type") val playerType: String)
