/*
 * Immutable login screen state that defaults to idle, not loading, an empty redirect pair and no
 * message.
 */
package app.session.viewstate

import co.cytadex.base.enum_.ViewStatus

data class SessionLoginViewState(
    val isLoading: Boolean = false,
    val isRedirectTo: Pair<String, Boolean> = Pair("", false),
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
