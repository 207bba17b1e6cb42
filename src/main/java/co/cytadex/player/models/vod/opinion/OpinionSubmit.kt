/*
 * Gson request body holding one id, sent under the JSON key "n".
 */
package co.cytadex.player.models.vod.opinion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpinionSubmit(@field:SerializedName("n") val nid: Int)
