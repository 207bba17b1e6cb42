// Stand-in for Firebase Cloud Messaging's message (not served): the data pairs of the message's bundle, and its
// notification part from the "gcm.notification.*" keys, as the service reads them.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /** The data pairs: every string value but the notification's and the transport's own keys. */
    val data: Map<String, String>
        get() = bundle.keySet().filter { !it.startsWith("gcm.") && !it.startsWith("google.") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.notification.") })
            Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body")) else null

    class Notification(val title: String?, val body: String?)
}
