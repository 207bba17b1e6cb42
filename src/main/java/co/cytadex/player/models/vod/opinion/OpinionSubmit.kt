package co.cytadex.player.models.vod.opinion

import androidx.annotation.Keep
import g9.b_2

@Keep
data class OpinionSubmit(@field:b_2("n") val nid: Int)
