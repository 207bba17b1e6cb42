package com.jalvatec.kmp.product.presentation

import viewstate.ProductViewEffect

suspend fun ProductViewModel.showEpisodeBottomSheetAction() {
    // Asks observers of eventFlow to open the episode bottom sheet.
    eventFlow.emit(ProductViewEffect.ShowEpisodeBottomSheet)
}
