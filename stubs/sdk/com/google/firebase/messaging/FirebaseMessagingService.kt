// Stand-in for Firebase Cloud Messaging's service (not served): a plain Service that the app's subclass receives
// messages and tokens in; nothing delivers them but a caller (a test) that calls onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}
