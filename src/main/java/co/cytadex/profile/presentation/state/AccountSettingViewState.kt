/*
 * Immutable account-settings screen state that starts not loading, with ViewStatus.INITIAL, no
 * message and isMessageShown false. Changes are made through copy.
 */
package co.cytadex.profile.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class AccountSettingViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null,
    val isMessageShown: Boolean = false,
)
