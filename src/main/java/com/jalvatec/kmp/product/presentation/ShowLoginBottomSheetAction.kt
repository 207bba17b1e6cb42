package com.jalvatec.kmp.product.presentation

import viewstate.ProductViewEffect

suspend fun ProductViewModel.showLoginBottomSheetAction() {
    // Asks observers of eventFlow to open the login bottom sheet.
    eventFlow.emit(ProductViewEffect.ShowLoginBottomSheet)
}
