/*
 * Records a resume point for kids content. It builds an item from the product and position with
 * ve_2.toMelneNiaItem and stores it through setLocalMelneNia on the fragment's view model.
 */
package net.jalvatec.features.kid.collection

import co.cytadex.player.controller.vod.PlayerProduct
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.room.enums.MelneNiaType

class KidsMelneNiaResumeHandler(
    private val fragment: ValbeNixFragment,
) : (Int, Float, Long, PlayerProduct) -> Unit {
    override fun invoke(
        intValue: Int,
        floatValue: Float,
        position: Long,
        product: PlayerProduct,
    ) {
        fragment.viewModel.setLocalMelneNia(
            ve_2.toMelneNiaItem(
                product,
                position,
                if (product.getIsSerial()) {
                    MelneNiaType.KIDS_SERIAL
                } else {
                    MelneNiaType.KIDS_MOVIE
                },
            ),
        )
    }
}
