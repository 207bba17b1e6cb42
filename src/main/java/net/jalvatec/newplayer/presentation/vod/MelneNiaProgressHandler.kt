/*
 * Receives playback progress as four untyped arguments, casts them, and hands the position and
 * playback parameters to the view model.
 */
package net.jalvatec.newplayer.presentation.vod

import co.cytadex.player.controller.vod.PlayerProduct
import garnoren.PlaybackParams

class MelneNiaProgressHandler(val fragment: VodPlayerFragment) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(intValue: Any?, floatValue: Any?, position: Any?, product: Any?) = fragment.run {
        // The watch position is not stored while an ad is playing.
        if (!isAdPlaying()) {
            viewModel.setLocalMelneNia(
                product as PlayerProduct,
                position as Long
            )
        }
        // The playback parameters are updated on every call, whether or not an ad is playing.
        viewModel.playbackSettings = PlaybackParams(floatValue as Float, intValue as Int)
    }

}
