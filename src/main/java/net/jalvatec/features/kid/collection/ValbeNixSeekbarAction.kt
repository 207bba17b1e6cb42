/*
 * Two actions are selected by caseIndex. Index 0 builds a new PlayerEvents. Any other index logs
 * seekbar_click, passes the fragment's current playback position to m1_2.trackSeek and returns
 * Unit.
 */
package net.jalvatec.features.kid.collection

import androidx.compose.animation.core.m1_2

class ValbeNixSeekbarAction(
    private val fragment: ValbeNixFragment,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> net.jalvatec.features.kid.collection.PlayerEvents()
        else -> {
            fragment.getAnalytics().logEvent("seekbar_click")
            m1_2.trackSeek(fragment, fragment.playbackState.currentPosition)
            Unit
        }
    }
}
