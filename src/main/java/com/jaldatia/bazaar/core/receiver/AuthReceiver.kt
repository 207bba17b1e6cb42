/*
 * Forwards every received broadcast Intent into one shared companion EventLiveData, so that
 * observers can react to it.
 */
package com.jaldatia.bazaar.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import livedata.EventLiveData

class AuthReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intentSignal.postEvent(intent)
    }

    companion object {
        val intentSignal = EventLiveData<Intent>()
    }
}
