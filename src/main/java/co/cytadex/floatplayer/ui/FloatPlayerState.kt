/*
 * Holds one player state snapshot; by default Destroyed(false), Idle, no ads showing and no
 * current media.
 */
package co.cytadex.floatplayer.ui

import co.cytadex.player.PlayerMedia

data class FloatPlayerState(
    val mode: FloatPlayerMode = FloatPlayerMode.Destroyed(false),
    val adsShowing: Boolean = false,
    val uiState: FloatPlayerUiState = FloatPlayerUiState.Idle,
    val currentFloatMedia: PlayerMedia? = null,
)
