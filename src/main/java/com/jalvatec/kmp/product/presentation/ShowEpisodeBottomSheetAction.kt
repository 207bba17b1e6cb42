/*
 * Emits an effect on eventFlow asking the view to show the episode bottom sheet.
 */
package com.jalvatec.kmp.product.presentation

import app.viewstate.ViewEffect as ProductViewEffect

suspend fun ProductViewModel.showEpisodeBottomSheetAction() {
    eventFlow.emit(ProductViewEffect.ShowEpisodeBottomSheet)
}
