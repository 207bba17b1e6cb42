package net.jalvatec.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import bl.e_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonSyntaxException
import observer.q_2
import net.jalvatec.R
import net.jalvatec.presentation.MainActivity
import org.json.JSONObject
import kotlin.random.Random

class FirebaseMessagingMasterService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val bundle = remoteMessage.a
        super.onMessageReceived(remoteMessage)

        val channelId = "channel_Id"

        // The deep link is read first from "c" inside the nested "yamp" JSON, then from the
        // top-level "handelDeep" data key.
        var c: String? = null
        try {
             var jsonYamp: JSONObject? = null
             try {
                 val jsonObj = JSONObject(remoteMessage.b().toString())
                 jsonYamp = jsonObj.getJSONObject("yamp")
             } catch (je: JsonSyntaxException) {
             }
             // Any failure while reading the nested JSON lands in the outer catch and leaves c
             // null, so the fallback still runs.
             if (jsonYamp != null) c = jsonYamp.getString("c")
        } catch (_: Exception) { }
        if (c.isNullOrEmpty()) {
            c = remoteMessage.b()["handelDeep"] as String?
        }

        // Never null here: an empty string is passed when neither source gives a value.
        val handleDeep = c ?: ""

        var jsonDe: JSONObject? = null
        try {
            var jsonYamp: JSONObject? = null
            try {
                val jsonObj = JSONObject(remoteMessage.b().toString())
                jsonYamp = jsonObj.getJSONObject("yamp")
            } catch (je: JsonSyntaxException) {}
            if (jsonYamp != null) {
                jsonDe = jsonYamp.getJSONObject("d")
            }
        } catch (_: Exception) {}
        var e: String? = jsonDe?.getString("e")
        if (e.isNullOrEmpty()) {
            // The notification part is built from the bundle only while remoteMessage.c is still
            // null, so the later block for g reuses the same object.
            if (remoteMessage.c == null && e_2.s(bundle)) {
                val notificationParams = e_2(bundle)
                remoteMessage.c = RemoteMessage.Notification(notificationParams)
            }
            e = remoteMessage.c?.a
        }

        val f = e ?: ""

        var jsonDg: JSONObject? = null
        try {
            var jsonYamp: JSONObject? = null
            try {
                val jsonObj = JSONObject(remoteMessage.b().toString())
                jsonYamp = jsonObj.getJSONObject("yamp")
            } catch (je: JsonSyntaxException) {}
            if (jsonYamp != null) {
                jsonDg = jsonYamp.getJSONObject("d")
            }
        } catch (_: Exception) {}
        var g: String? = jsonDg?.getString("g")
        if (g.isNullOrEmpty()) {
            if (remoteMessage.c == null && e_2.s(bundle)) {
                val notificationParams = e_2(bundle)
                remoteMessage.c = RemoteMessage.Notification(notificationParams)
            }
            g = remoteMessage.c?.b
        }

        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("handelDeep", handleDeep)
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The random id serves as both notification id and request code, so each message posts
        // separately and its PendingIntent keeps its own "handelDeep" extra instead of matching an
        // earlier one.
        val notificationId = Random.nextInt()
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)

        // checking if android version is oreo (API 26) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on every message.
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "notification_channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }

        val notificationBuilder = q_2(this, channelId).apply {
            this.e = q_2.c(f)
            this.f = q_2.c(g ?: "")
            d(android.app.Notification.FLAG_AUTO_CANCEL, true)
            B.icon = R.drawable.ic_notification_small
            this.g = pendingIntent
        }

        val notification: Notification = notificationBuilder.b()
        notificationManager.notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
