/*
 * Android implementation that fills advertisingId in the background from Google Play services,
 * using the Context resolved from Koin.
 */
package com.jalvatec.kmp.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GoogleAdIdentifier(): AdIdentifier, KoinComponent {
    /**
     * This stays null until the background lookup finishes, and it remains null if the lookup
     * throws. Because init returns before the value is set, callers may read null.
     */
    override var advertisingId: String? = null
    override fun init() {
        // The advertising ID lookup blocks, so it runs on the IO dispatcher
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(get<Context>())
                advertisingId = adInfo.id
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
