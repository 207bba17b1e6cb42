package net.jalvatec.newplayer.presentation.vod

import co.cytadex.player.controller.vod.PlayerProduct
import garnoren.PlaybackParams

class LocalMelneNiaHandler(val fragment: VodPlayerFragment) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Arguments arrive untyped, and a wrong type throws ClassCastException. Unlike
     * MelneNiaProgressHandler, the position is saved even while an ad plays.
     */
    override fun invoke(intValue: Any?, floatValue: Any?, position: Any?, product: Any?) = fragment.run {
        viewModel.setLocalMelneNia(
            product as PlayerProduct,
            position as Long
        )
        viewModel.playbackSettings = PlaybackParams(floatValue as Float, intValue as Int)
    }

}
