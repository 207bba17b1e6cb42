/*
 * Two actions are selected by caseIndex. Index 0 builds a new PlayerControls. Any other index logs
 * rewind_click, passes the fragment to m1_2.trackSeekBackward and returns Unit.
 */
package net.jalvatec.features.kid.collection

import androidx.compose.animation.core.m1_2

class ValbeNixRewindAction(
    private val fragment: ValbeNixFragment,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> net.jalvatec.features.kid.collection.PlayerControls()
        else -> {
            fragment.getAnalytics().logEvent("rewind_click")
            m1_2.trackSeekBackward(fragment)
            Unit
        }
    }
}
