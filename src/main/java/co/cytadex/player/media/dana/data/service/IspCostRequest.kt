/*
 * Request body carrying only the player type, serialized under the JSON key player_type.
 */
package co.cytadex.player.media.dana.data.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class IspCostRequest(@SerializedName("player_type") val playerType: String)
