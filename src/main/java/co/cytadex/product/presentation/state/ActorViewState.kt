/*
 * Immutable actor screen state, starting at ViewStatus.INITIAL, not loading, with no actor or
 * message.
 */
package co.cytadex.product.presentation.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import net.jalvatec.domain.product.model.actor.Actor

@Keep
data class ActorViewState(

    val isLoading: Boolean = false,

    val viewStatus: ViewStatus = ViewStatus.INITIAL,

    val actor: Actor? = null,

    val message: String? = null
)
