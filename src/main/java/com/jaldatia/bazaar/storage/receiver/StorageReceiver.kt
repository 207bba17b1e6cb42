/*
 * Forwards each received broadcast Intent into a shared companion EventLiveData so that observers
 * elsewhere can react to it.
 */
package com.jaldatia.bazaar.storage.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import livedata.EventLiveData

class StorageReceiver : BroadcastReceiver() {
    companion object {
        val intents = EventLiveData<Intent>()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        intents.postEvent(intent)
    }

}
