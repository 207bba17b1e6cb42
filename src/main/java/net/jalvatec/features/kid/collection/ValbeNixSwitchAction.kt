/*
 * Two actions are selected by caseIndex. Index 0 resolves a PlayerListener from the fragment's
 * Koin scope, with no qualifier and no parameters. Any other index logs fast_forward_click, passes
 * the fragment to m1_2.trackSeekForward and returns Unit.
 */
package net.jalvatec.features.kid.collection

import androidx.compose.animation.core.m1_2
import app.watchtime.PlayerListener
import org.koin.android.ext.android.getKoinScope

class ValbeNixSwitchAction(
    private val fragment: ValbeNixFragment,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> fragment.getKoinScope().get<Any>(PlayerListener::class, null, null) as PlayerListener
        else -> {
            fragment.getAnalytics().logEvent("fast_forward_click")
            m1_2.trackSeekForward(fragment)
            Unit
        }
    }
}
