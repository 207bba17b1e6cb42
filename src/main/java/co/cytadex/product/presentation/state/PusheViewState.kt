/*
 * Immutable UI state whose defaults describe an untouched screen with no message or snackbar.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

/**
 * A null isFavorite is a third value, distinct from false.
 */
@Keep
data class PusheViewState(
    val isLoading: Boolean = false,
    val isFavorite: Boolean? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val showSnack: Boolean = false
)
