/*
 * Turns each incoming push message into a system notification that opens MainActivity. Deep link,
 * title and body are each read first from the nested "yamp" JSON in the message data, and then
 * from a fallback when that value is missing or empty. Any parsing failure is swallowed, so the
 * notification is still posted with whatever values remain. A random ID ties each notification to
 * its own PendingIntent.
 */
package net.jalvatec.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonSyntaxException
import androidx.core.app.NotificationCompat
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import org.json.JSONObject
import kotlin.random.Random

class FirebaseMessagingMasterService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val channelId = "channel_Id"

        var deepLink: String? = null
        try {
             var jsonYamp: JSONObject? = null
             try {
                 val jsonObj = JSONObject(remoteMessage.data.toString())
                 jsonYamp = jsonObj.getJSONObject("yamp")
             } catch (je: JsonSyntaxException) {
             }
             // Any failure while reading the nested JSON lands in the outer catch and leaves deepLink
             // null, so the fallback still runs.
             if (jsonYamp != null) deepLink = jsonYamp.getString("c")
        } catch (_: Exception) { }
        // Deep-link fallback: the plain "handelDeep" data entry is used when "yamp.c" is missing
        // or empty.
        if (deepLink.isNullOrEmpty()) {
            deepLink = remoteMessage.data["handelDeep"]
        }

        // A null deep link becomes an empty string, so MainActivity always receives a non-null
        // extra.
        val handleDeep = deepLink ?: ""

        // Parses the data again to reach "yamp.d". A failure here leaves jsonDe null, and the
        // title then falls back to the notification part.
        var jsonDe: JSONObject? = null
        try {
            var jsonYamp: JSONObject? = null
            try {
                val jsonObj = JSONObject(remoteMessage.data.toString())
                jsonYamp = jsonObj.getJSONObject("yamp")
            } catch (je: JsonSyntaxException) {}
            if (jsonYamp != null) {
                jsonDe = jsonYamp.getJSONObject("d")
            }
        } catch (_: Exception) {}
        // optString returns an empty string for a missing "e", which the isNullOrEmpty check
        // treats like null.
        var title: String? = jsonDe?.optString("e")
        if (title.isNullOrEmpty()) {
            // The message's notification part, read only when the data gives no title.
            title = remoteMessage.notification?.title
        }

        // Repeats the same parse to reach "yamp.d" for the body, which is read from key "g".
        var jsonDg: JSONObject? = null
        try {
            var jsonYamp: JSONObject? = null
            try {
                val jsonObj = JSONObject(remoteMessage.data.toString())
                jsonYamp = jsonObj.getJSONObject("yamp")
            } catch (je: JsonSyntaxException) {}
            if (jsonYamp != null) {
                jsonDg = jsonYamp.getJSONObject("d")
            }
        } catch (_: Exception) {}
        var body: String? = jsonDg?.optString("g")
        if (body.isNullOrEmpty()) {
            body = remoteMessage.notification?.body
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("handelDeep", handleDeep)
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Using the same random value as both the PendingIntent request code and the notification
        // ID keeps earlier notifications, and their extras, from being replaced by later ones.
        val notificationId = Random.nextInt()
        // FLAG_IMMUTABLE stops the system or other apps from changing the intent's extras. It is
        // required on API 31 and above.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)

        // checking if android version is oreo (API 26) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every message. Recreating an existing channel with the
            // same values does nothing, so this call is repeatable.
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "notification_channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }

        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            // Empty strings stand in for a title or body that neither source supplied.
            setContentTitle(title ?: "")
            setContentText(body ?: "")
            setAutoCancel(true)
            setSmallIcon(R.drawable.ic_notification_small)
            setContentIntent(pendingIntent)
        }

        val notification: Notification = notificationBuilder.build()
        notificationManager.notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
