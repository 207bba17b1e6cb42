/*
 * Turns a listener into a no-argument callback reporting end, with no argument.
 */
package com.jalvatec.kmp.analytics.realwatch.utils

class StartDefaultPlayerListeners3(private val playerMonitorListener: PlayerMonitorListener) :
    () -> Unit {
    override fun invoke() {
        playerMonitorListener.onEnd()
    }
}
