package co.cytadex.player.models.vod.opinion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OpinionSubmit(@field:b_2("n") val nid: Int)
