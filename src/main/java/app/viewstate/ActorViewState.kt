package app.viewstate

import app.movie.model.Actor
import co.cytadex.base.enum_.ViewStatus

/**
 * Actor screen state: a loading flag, a ViewStatus that starts at INITIAL, a nullable Actor and an
 * optional message.
 */
data class ActorViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val actor: Actor? = null,
    val message: String? = null
)
