/*
 * Turns a listener into a no-argument callback reporting pause with null.
 */
package com.jalvatec.kmp.analytics.realwatch.utils

class StartDefaultPlayerListeners2(val playerMonitorListener: PlayerMonitorListener) : () -> Unit {
    override fun invoke() {
        playerMonitorListener.onPause(null)
    }
}
