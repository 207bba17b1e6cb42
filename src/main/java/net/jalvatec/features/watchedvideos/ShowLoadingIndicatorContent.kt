// the runtime's updateChangedFlags is internal to Kotlin callers (Java restart lambdas call it as RecomposeScopeImplKt's)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry for ShowLoadingIndicator; it reuses its captured flags and ignores those
 * passed in.
 */
internal class ShowLoadingIndicatorContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // ShowLoadingIndicator is the built screen's LoadingState (the same box and spinner)
        val content: @Composable () -> Unit = { LoadingState() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
    }
}
