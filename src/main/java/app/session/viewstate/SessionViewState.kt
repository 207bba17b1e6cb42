/*
 * Immutable state for the sessions list that defaults to idle, not loading, an empty list and no
 * message.
 */
package app.session.viewstate

import app.session2.SessionDetail
import co.cytadex.base.enum_.ViewStatus

data class SessionViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val sessionList: List<SessionDetail> = emptyList(),
    val message: String? = null,
    val isLoginFromBottomSheet: Boolean = false
)
