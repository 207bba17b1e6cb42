/*
 * Sends a PendingIntent with basic activity options that set a background activity start mode, for
 * API 34 and above. A canceled intent is caught and not rethrown.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.app.ActivityOptions
import android.app.PendingIntent
import androidx.annotation.RequiresApi

object PendingIntentSender {

    @RequiresApi(34)
    @JvmStatic
    fun send(pendingIntent: PendingIntent) {
        try {
            pendingIntent.send(
                ActivityOptions.makeBasic()
                    .setPendingIntentBackgroundActivityStartMode(1)
                    .toBundle()
            )
        } catch (e: PendingIntent.CanceledException) {
            pendingIntent.toString()
            e.toString()
        }
    }
}
