/*
 * Immutable password screen state with the same three fields and defaults as LogoutViewState, kept
 * as a separate type.
 */
package co.cytadex.profile.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class PasswordViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
