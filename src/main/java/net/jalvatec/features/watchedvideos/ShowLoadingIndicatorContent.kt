package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry for ShowLoadingIndicator; it reuses its captured flags and ignores those
 * passed in.
 */
internal class ShowLoadingIndicatorContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        ShowLoadingIndicator(updateChangedFlags(changed or 1), composer)
    }
}
