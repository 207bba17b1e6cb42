/*
 * Each test feeds FirebaseMessagingMasterService one RemoteMessage built from string pairs and
 * reads back the single notification that Robolectric's shadow NotificationManager recorded. Title
 * and text come from the notification extras, and the tap target comes from the shadow of its
 * content PendingIntent. stopKoin after each test clears the global Koin context, so the next
 * test's application start does not find it already running.
 */
package net.jalvatec.presentation

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import net.jalvatec.notification.FirebaseMessagingMasterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** Push, in the started app (TWPlusApplication, Koin): a message becomes a notification whose tap opens the main activity with the message's deep link. */
@RunWith(AndroidJUnit4::class)
class PushTest {

    @After fun stop() = stopKoin()

    /**
     * Robolectric creates the service, so its onCreate runs before the message arrives; single()
     * fails the test if no notification was posted or if more than one was.
     */
    private fun post(vararg pairs: Pair<String, String>): android.app.Notification {
        val service = Robolectric.buildService(FirebaseMessagingMasterService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } }))
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.single()
    }

    private fun assertOpensMainActivityWith(notification: android.app.Notification, link: String) {
        // savedIntent is the Intent that Robolectric records inside the PendingIntent; component!!
        // fails unless that intent names an explicit activity.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(link, intent.getStringExtra("handelDeep"))
    }

    @Test
    fun theYampPayloadGivesTitleTextAndLink() {
        val link = "https://www.exampletv.example/product/42"
        // The yamp value is JSON: per these asserts, "c" carries the link, "d.e" the title and
        // "d.g" the text.
        val notification = post("yamp" to """{"c":"$link","d":{"e":"New episode","g":"Watch it now"}}""")
        assertEquals("New episode", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Watch it now", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertOpensMainActivityWith(notification, link)
        // posted on a channel the service made (a notification on a missing channel is dropped), which may alert
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // Importance is read from the channel that the manager holds under the notification's
        // channel id.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.channelId).importance)
    }

    @Test
    fun aYampPayloadWithoutATitleTakesTheNotificationsTitle() {
        // The payload has no "d.e", so the title falls back to the "gcm.notification.title" key,
        // which RemoteMessage reads as part of its notification rather than its data.
        val notification = post("yamp" to """{"c":"https://www.exampletv.example/product/7","d":{"g":"Watch it now"}}""", "gcm.notification.title" to "New episode")
        assertEquals("New episode", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Watch it now", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun withoutYampTheLinkAndTextComeFromTheDataAndNotification() {
        val link = "https://www.exampletv.example/live/channel3"
        // With no yamp key, the link is read from the "handelDeep" data entry, and the title and
        // text from the notification part.
        val notification = post("handelDeep" to link, "gcm.notification.title" to "Live now", "gcm.notification.body" to "Channel 3")
        assertEquals("Live now", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Channel 3", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertOpensMainActivityWith(notification, link)
    }
}
