/*
 * Immutable token screen state. accessToken stays null until a copy sets it, alongside the loading
 * flag, INITIAL status and optional message.
 */
package co.cytadex.profile.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class TokenViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val accessToken: String? = null,
    val message: String? = null,
)
