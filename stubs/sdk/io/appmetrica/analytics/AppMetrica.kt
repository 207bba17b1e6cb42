// Stand-in for the AppMetrica analytics SDK (not served): the members the app calls; it records nothing.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context

object AppMetrica {
    @JvmStatic fun activate(context: Context, config: AppMetricaConfig) {}
    @JvmStatic fun enableActivityAutoTracking(application: Application) {}
    @JvmStatic fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {}
    @JvmStatic fun reportError(identifier: String, message: String?) {}
}
