/*
 * Immutable state holding an optional message id and password plus a view status that starts
 * INITIAL.
 */
package app.auth.state

import co.cytadex.base.enum_.ViewStatus

data class ValidatePasswordViewState(
    val messageId: Int? = null,
    val password: String? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL
) {

    override fun toString(): String {
        return "ValidatePasswordViewState(messageId=${messageId}, password=${password}, viewStatus=$viewStatus)"
    }

}
