/*
 * Emits an effect on eventFlow asking the view to show the login bottom sheet.
 */
package com.jalvatec.kmp.product.presentation

import app.viewstate.ViewEffect as ProductViewEffect

suspend fun ProductViewModel.showLoginBottomSheetAction() {
    eventFlow.emit(ProductViewEffect.ShowLoginBottomSheet)
}
