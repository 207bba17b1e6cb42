// the runtime's updateChangedFlags is internal to Kotlin callers (Java restart lambdas call it as RecomposeScopeImplKt's)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Re-runs ShowFailedScreen with the captured flags, modifier and retry action; modifier and action
 * may be null.
 */
internal class ShowFailedScreenContent(private val changed: Int, private val defaultFlags: Int, private val modifier: Modifier?, private val onClickTryAgain: (() -> Unit)?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // ShowFailedScreen is the built RetryErrorState (the same box and retry); a null modifier is its default
        val content: @Composable () -> Unit = { RetryErrorState(modifier ?: Modifier, onClickTryAgain!!) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
    }
}
