/*
 * Response payload describing an ISP, its location and its cost as a string, with playerType read
 * from the JSON key player_type.
 */
package co.cytadex.player.media.dana.data.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class IspCostDTO(
    val asn: String,
    val name: String,
    val country: String,
    val city: String,
    val cost: String,
    @SerializedName("player_type")
    val playerType: String,
    val text: String
)
