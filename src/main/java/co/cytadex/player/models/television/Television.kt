package co.cytadex.player.models.television

import androidx.annotation.Keep
import app.evdetix.MelneNiaItem

/** A channel's or episode's playback data: the local resume entry and the ISP-cost text. */
@Keep
data class Television(
    val melneNia: MelneNiaItem? = null,
    val ispCost: String? = null
)
