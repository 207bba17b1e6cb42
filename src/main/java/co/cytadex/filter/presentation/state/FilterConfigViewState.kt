/*
 * Holds the filter configuration screen's state: a loading flag, loaded filter data, view status
 * and an optional message.
 */
package co.cytadex.filter.presentation.state

import androidx.annotation.Keep

import co.cytadex.base.enum_.ViewStatus

import filter.FilterState

@Keep
data class FilterConfigViewState(
    val isLoading: Boolean = false,
    val data: FilterState? = null,
    val viewStatus: ViewStatus = ViewStatus.INITIAL,
    val message: String? = null
)
