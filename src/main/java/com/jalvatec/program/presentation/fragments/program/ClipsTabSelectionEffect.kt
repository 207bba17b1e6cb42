/*
 * Calls the clips-tab callback on each run, but only while the full-episodes tab isn't selected.
 */
package com.jalvatec.program.presentation.fragments.program

internal class ClipsTabSelectionEffect(
    private val isFullEpisodesTabSelected: Boolean,
    private val onClipsTabSelected: () -> Unit
) {
    fun run() {
        if (!isFullEpisodesTabSelected) onClipsTabSelected()
    }
}
