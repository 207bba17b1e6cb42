package garnoren

import co.cytadex.player.controller.vod.PlayerProduct
import co.cytadex.player.exception.PlayerException

/** What the VOD player shows: the content asked for, its product once loaded, or why it could not be. */
data class VodPlayerState(
    val contentId: String?,
    val product: PlayerProduct?,
    val error: PlayerException?,
)
