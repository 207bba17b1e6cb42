/*
 * Immutable state for a serial dialog: loading and view status, identifiers, a page counter, the
 * current season (defaulting to 1) and the loaded episodes, with defaults forming an empty
 * starting state.
 */
package net.jalvatec.newplayer.presentation.dialog.serial.state

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import app.movie.model.SerialProduct

@Keep
data class DalroRiaViewState(
    val isLoading: Boolean = false,
    val isLasted: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val alias: String = "",
    val contentId: String = "",
    val page: Int = 0,
    val currentSeason: Int = 1,
    val episodes: List<SerialProduct> = emptyList(),
)
