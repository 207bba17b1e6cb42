package co.cytadex.player.media

import X0.t_2

import androidx.annotation.Keep
import androidx.media3.exoplayer.source.i_2

/**
 * Both fields default to null, so callers may give either, both or neither.
 */
@Keep
data class ReceiverDataSource(
    val mediaItem: t_2? = null,
    val mediaSource: i_2? = null
)
