/*
 * Renders the player controls as the content of an animated visibility block. The current playing
 * flag and the dismiss callback are passed through.
 */
package co.cytadex.shorts.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import co.cytadex.shorts.presentation.player.PlayerControls
import shorts.state.ShortsPlayerUiState

class AnimatedVisibilityContent(
    val controls: ShortsPlayerUiState,
    val onDismiss: () -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * Neither scope nor changed is read, so only controls.isPlaying and onDismiss reach the
     * controls.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        PlayerControls.content(
            controls.isPlaying,
            onDismiss,
            null,
            composer,
            0,
            4
        )
    }
}
