/*
 * Immutable UI state for the set-password screen: loading flag, current ViewStatus and an optional
 * message.
 */
package net.jalvatec.features.auth.password.passwordviewstate

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UiText

@Keep
data class SetPasswordViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: UiText? = null
)
