/*
 * Puts the snackbar's message, action label, callback and type into one ShowSnackbar effect and
 * emits it on eventFlow for the view to display.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.product.presentation.state.SnackbarType
import app.viewstate.ViewEffect as ProductViewEffect

suspend fun ProductViewModel.showSnackbarAction(
    message: String,
    actionLabel: String,
    onAction: (() -> Unit),
    type: SnackbarType,
) {
    eventFlow.emit(ProductViewEffect.ShowSnackbar(message, actionLabel, onAction, type))
}
