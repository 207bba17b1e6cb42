/*
 * Turns a listener into a no-argument callback reporting play with null.
 */
package com.jalvatec.kmp.analytics.realwatch.utils

class StartDefaultPlayerListeners1(val playerMonitorListener: PlayerMonitorListener) :
    () -> Unit {
    override fun invoke() {
        playerMonitorListener.onPlay(null)
    }
}
