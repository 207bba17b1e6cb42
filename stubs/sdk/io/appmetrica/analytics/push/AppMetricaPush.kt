// Stand-in for the AppMetrica push SDK (not served): activation does nothing.
package io.appmetrica.analytics.push

import android.content.Context

object AppMetricaPush {
    @JvmStatic fun activate(context: Context) {}
}
