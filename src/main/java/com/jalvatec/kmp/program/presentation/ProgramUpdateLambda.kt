package com.jalvatec.kmp.program.presentation

import app.tv.model.EpisodeClips
import app.tv.model.EpisodeClipsPage

    /**
     * Update lambdas of the program screen. Case 0 appends a loaded clips page to an
     * episode; otherwise the digits of the input, cut to [targetIndex] characters,
     * are passed to the captured callback.
     */
    class ProgramUpdateLambda(
        private val targetIndex: Int,
        private val switchId: Int,
        private val captured: Any
    ) : (Any?) -> Any? {
        override fun invoke(o: Any?): Any? = when (switchId) {
            // Appends the captured page's clips and records targetIndex as the episode's page.
            // Loading is cleared whatever hasMore says.
            0 -> {
                val updated = captured as EpisodeClipsPage
                val episode = o as EpisodeClips
                episode.copy(
                    clips = episode.clips + updated.clips,
                    clipsPage = targetIndex,
                    hasMoreClips = updated.hasMore,
                    isLoadingMoreClips = false
                )
            }
            else -> {
                // A captured value of the wrong type throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val callback = captured as (String) -> Unit
                val rawValue = o as String
                // Non-digits are dropped before truncation, e.g. "1a2b34" with targetIndex 3 gives
                // "123".
                val parsedValue = rawValue.filter { it.isDigit() }
                callback(parsedValue.take(targetIndex))
                Unit
            }
        }
    }
