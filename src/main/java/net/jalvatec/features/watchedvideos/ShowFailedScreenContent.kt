package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Re-runs ShowFailedScreen with the captured flags, modifier and retry action; modifier and action
 * may be null.
 */
internal class ShowFailedScreenContent(private val changed: Int, private val defaultFlags: Int, private val modifier: Modifier?, private val onClickTryAgain: (() -> Unit)?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        ShowFailedScreen(updateChangedFlags(changed or 1), defaultFlags, composer, modifier, onClickTryAgain)
    }
}
