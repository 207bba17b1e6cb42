/*
 * Clears the selected archive date when a search query goes away, keeping the last seen query
 * state between runs.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.presentation.ProgramEpisodeSearchState

internal class EpisodeArchiveSearchReset(
    private val searchState: ProgramEpisodeSearchState,
    private val wasSearchActive: MutableState<Boolean>,
    private val selectedDateMillis: MutableState<Long?>
) {
    fun run() {
        // Clears the date only on a change from having a query to none; for example, previous true
        // and now false gives null.
        if (wasSearchActive.value && !searchState.hasQuery) selectedDateMillis.value = null
        wasSearchActive.value = searchState.hasQuery
    }
}
