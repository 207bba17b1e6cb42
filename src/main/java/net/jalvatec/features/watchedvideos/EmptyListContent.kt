// the runtime's updateChangedFlags is internal to Kotlin callers (Java restart lambdas call it as RecomposeScopeImplKt's)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry for HandelEmptyList; it reuses its captured flags and ignores those passed
 * in.
 */
internal class EmptyListContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // HandelEmptyList is the built screen's EmptyWatchedVideos (the same empty message and picture)
        val content: @Composable () -> Unit = { EmptyWatchedVideos() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
    }
}
