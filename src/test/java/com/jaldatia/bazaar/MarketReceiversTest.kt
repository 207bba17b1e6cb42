/*
 * Sends two explicit broadcasts through the application context, one addressed to AuthReceiver and
 * one to StorageReceiver. It then drains the main looper so Robolectric delivers them, and reads
 * the last intent each receiver published in its companion state.
 */
package com.jaldatia.bazaar

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jaldatia.bazaar.core.receiver.AuthReceiver
import com.jaldatia.bazaar.storage.receiver.StorageReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The market app's broadcasts reach the receivers the manifest declares and are handed on to their observers. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MarketReceiversTest {

    @Test
    fun marketBroadcastsReachTheDeclaredReceivers() {
        val context = ApplicationProvider.getApplicationContext<Application>()

        // setClassName makes each intent explicit, so delivery is matched by receiver class rather
        // than by the action string alone.
        context.sendBroadcast(Intent("market.auth").setClassName(context, AuthReceiver::class.java.name))
        context.sendBroadcast(Intent("market.storage").setClassName(context, StorageReceiver::class.java.name))
        // Both broadcasts are queued on the main looper; without idling it, neither receiver has
        // run and both values are still null.
        shadowOf(Looper.getMainLooper()).idle()

        // value?.action turns a missing intent into a null, so the assertion fails instead of
        // throwing.
        assertEquals("market.auth", AuthReceiver.intentSignal.value?.action)
        assertEquals("market.storage", StorageReceiver.intents.value?.action)
    }
}
