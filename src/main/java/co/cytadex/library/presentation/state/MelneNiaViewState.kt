/*
 * Holds an immutable snapshot of watched videos with status, loading flag and optional message;
 * changes come from the data class copy().
 */
package co.cytadex.library.presentation.state

import androidx.annotation.Keep
import net.jalvatec.data.sharemodel.library.melnenia.WatchedVideos
import co.cytadex.base.enum_.ViewStatus

@Keep
data class MelneNiaViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val melneNiaList: List<WatchedVideos> = listOf(),
    val message: String? = null,
)
