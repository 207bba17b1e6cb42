/*
 * Holds the deletion screen's state: view status, loading flag, message and error text.
 */
package net.jalvatec.features.favoritevideos

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class DeletionViewState(
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isLoading: Boolean = false,
    val message: String? = "",
    val error: String? = null
)
