/*
 * Holds scroll and spinner state, defaulting the spinner to index 1 and banners to INITIAL status.
 */
package app.editorial.component

import co.cytadex.base.enum_.ViewStatus

data class ConductorUiState(
    val nearestIndexToScroll: Int = 0,
    val spinnerSelectedIndex: Int = 1,
    val spinnerCustomText: String? = null,
    val spinnerSelectedTimeStamp: Long = 0L,
    val bannersState: ViewStatus = ViewStatus.INITIAL
)
