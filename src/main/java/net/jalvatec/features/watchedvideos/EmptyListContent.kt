package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition entry for HandelEmptyList; it reuses its captured flags and ignores those passed
 * in.
 */
internal class EmptyListContent(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        HandelEmptyList(updateChangedFlags(changed or 1), composer)
    }
}
