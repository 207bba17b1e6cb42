/*
 * Search query state with a debounce flag.
 */
package com.jalvatec.kmp.program.presentation

data class ProgramEpisodeSearchState(
    val query: String = "",
    val isDebouncing: Boolean = false,
) {
    /**
     * Whitespace-only queries count as no query.
     */
    val hasQuery: Boolean
        get() = query.isNotBlank()
}
