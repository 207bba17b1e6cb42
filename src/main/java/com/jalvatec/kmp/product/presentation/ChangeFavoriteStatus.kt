/*
 * Flips a product's favorite state from its current value: true launches removeFavoriteAction and
 * false launches addFavorite, both in viewModelScope.
 */
package com.jalvatec.kmp.product.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ProductViewModel.changeFavoriteStatus(isFavorite: Boolean) {
    if (isFavorite) {
        viewModelScope.launch { removeFavoriteAction() }
    } else {
        // A missing product yields a null token, which addFavorite ignores.
        val contentToken = productFlow.value.product?.contentToken
        viewModelScope.launch { addFavorite(contentToken) }
    }
}
