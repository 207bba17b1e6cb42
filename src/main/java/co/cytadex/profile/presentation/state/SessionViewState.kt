/*
 * Immutable session screen state. isLoadingClose and isClosed track a close action separately from
 * isLoading, and sessionList starts empty rather than null.
 */
package co.cytadex.profile.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.session.data.model.list.Session

@Keep
data class SessionViewState(
    val isLoading: Boolean = false,
    val isLoadingClose: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val isClosed: Boolean = false,
    val sessionList: List<Session> = emptyList(),
    val message: String? = null,
)
