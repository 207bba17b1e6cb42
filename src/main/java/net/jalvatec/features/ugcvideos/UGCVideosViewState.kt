/*
 * Immutable screen state that the ViewModel updates through copy, starting from INITIAL with an
 * empty list.
 */
package net.jalvatec.features.ugcvideos

import androidx.annotation.Keep
import co.cytadex.base.enum_.ViewStatus
import app.myvideos.model.UserUgc

@Keep
data class UGCVideosViewState(
    val isLoading: Boolean = false,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val userUGCList: List<UserUgc> = emptyList(),
    val message: String? = null,
)
