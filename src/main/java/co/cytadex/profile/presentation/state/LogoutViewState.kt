/*
 * Immutable logout screen state whose defaults describe an idle INITIAL state with no message.
 * @Keep keeps it from being removed or renamed by code shrinking.
 */
package co.cytadex.profile.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class LogoutViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
)
