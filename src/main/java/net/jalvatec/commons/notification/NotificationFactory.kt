package net.jalvatec.commons.notification

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationRequirement

/**
 * Builds the app's notifications from a requirement: a download's shows its title and, while it runs, the
 * percentage done. The channel is the one the download service creates.
 */
class NotificationFactory<T>(private val context: Context) {
    enum class NotificationType { Download }

    fun build(notificationRequirement: NotificationRequirement<T>): Notification {
        val download = notificationRequirement.data
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(notificationRequirement.icon)
            .setContentTitle(context.getString(download.downloadTitle))
            .setOnlyAlertOnce(true)
        download.downloadedPercentage?.let { builder.setProgress(100, it.toInt(), false).setContentText("${it.toInt()}%") }
        return builder.build()
    }

    companion object {
        const val CHANNEL_ID = "download_channel"
    }
}
