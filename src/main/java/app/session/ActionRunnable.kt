/*
 * Runs one of two actions chosen by kind, casting the three untyped fields to the types that
 * action expects. A wrong type throws ClassCastException. Kind 0 reads the message data's
 * handelDeep value and stores it as a Uri in ConnectionStateStore, or null when it is absent, then
 * calls onUrlHandled on the MainActivity host. Any other kind passes first's a and b, with the
 * LoadData, to second's U.
 */
package app.session

import android.net.Uri
import androidx.media3.exoplayer.source.i_2
import app.connection.ConnectionStateStore
import media.LoadData
import messaging.InAppMessage
import net.jalvatec.presentation.MainActivity

class ActionRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    override
    fun run() {
        when (kind) {
            0 -> {
                val callback = first as InAppClickListener.Callback
                val inAppMessage = second as InAppMessage
                val activity = callback.listener.host as MainActivity
                val messageData = inAppMessage.data
                // Handle in-app message
                ConnectionStateStore.setUri(
                    messageData?.get("handelDeep")?.let { Uri.parse(it) }
                )
                activity.onUrlHandled()
            }

            else -> {
                val target = first as i_2.a_2
                val loadData = third as LoadData
                (second as i_2).U(
                    target.a,
                    target.b,
                    loadData
                )
            }
        }
    }
}
