package co.cytadex.player.media.dana.data.service

import androidx.annotation.Keep
import v9.b_2

/**
 * cost is a String, not a number, so convert it before doing arithmetic.
 */
@Keep
data class IspCostDTO(
    val asn: String,
    val name: String,
    val country: String,
    val city: String,
    val cost: String,
    @b_2("player_type")
    val playerType: String,
    val text: String
)
