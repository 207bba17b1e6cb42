/*
 * renderSave stores accessToken on SUCCESS and shows message on FAILED; setAvatarUrl sets avatar
 * and resets viewStatus to INITIAL.
 */
package co.cytadex.avatar.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus

@Keep
data class SaveAvatarViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val avatar: String = "",
    val accessToken: String? = null,
    val message: String? = null,
)
