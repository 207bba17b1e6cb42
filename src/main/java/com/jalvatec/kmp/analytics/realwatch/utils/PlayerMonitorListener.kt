package com.jalvatec.kmp.analytics.realwatch.utils

/** The player monitor the default listeners report to (written from StartDefaultPlayerListeners1-3). */
interface PlayerMonitorListener {
    fun onPlay(position: Long?)
    fun onPause(position: Long?)
    fun onEnd()
}
