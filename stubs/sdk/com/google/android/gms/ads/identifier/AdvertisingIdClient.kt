// Stand-in for Google Play services' AdvertisingIdClient (not served by the registry). There are no Play services
// here, so, as on a device without them, the lookup fails and the app goes on without an advertising id.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("Google Play services are not available")
}
