/*
 * Captures a player's state, flags and UI callbacks at construction and, each time it is invoked
 * with three arguments, forwards all eighteen captured values to
 * ShortsPlayerComponents.PlayerOverlay along with the received Composer.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.runtime.Composer
import shortvideo.model.ShortVideo

/** Content of an AnimatedVisibility block that shows the player overlay. */
class AnimatedPlayerContent(
    val playerState: ShortVideo,
    val visibilityFlow: kotlinx.coroutines.flow.z_2,
    val autoPlay: Boolean,
    val loop: Boolean,
    val isFullscreen: Boolean,
    val videoTitle: String,
    val isLoading: Boolean,
    val showEndScreen: Boolean,
    val onPlayClick: () -> Unit,
    val onPauseClick: (Any?, Any?) -> Unit,
    val onSeekClick: (Any?) -> Unit,
    val onFullscreenClick: (Any?) -> Unit,
    val onControlsVisibilityChanged: (Any?) -> Unit,
    val onClose: () -> Unit,
    val onNextVideo: () -> Unit,
    val onCommentClick: () -> Unit,
    val onLikeClick: () -> Unit,
    val onDownloadClick: (Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The first and third arguments are only type-checked and never used; a value of another
        // type throws ClassCastException before anything is drawn.
        p1 as androidx.compose.animation.c_2
        val composer = p2 as Composer
        p3 as Int

        // The received Int is not forwarded: the overlay always gets 0 as its final argument.
        ShortsPlayerComponents.PlayerOverlay(
            this.playerState,
            this.visibilityFlow,
            this.autoPlay,
            this.loop,
            this.isFullscreen,
            this.videoTitle,
            this.isLoading,
            this.showEndScreen,
            this.onPlayClick,
            this.onPauseClick,
            this.onSeekClick,
            this.onFullscreenClick,
            this.onControlsVisibilityChanged,
            this.onClose,
            this.onNextVideo,
            this.onCommentClick,
            this.onLikeClick,
            this.onDownloadClick,
            composer,
            0
        )
        return Unit
    }
}
