/*
 * Builds and keeps one c_2 instance configured from IMA SDK settings, then releases it when the
 * lifecycle owner is destroyed. The constructor registers this object as a lifecycle observer.
 * createPlayer assembles the options and stores the result. onStateChanged releases the stored
 * instance on ON_DESTROY and unregisters itself.
 */
package co.cytadex.player.ads

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import listeners.ErrorListener
import listeners.EventListener
import oe.a_2
import uc.c_2
import uc.d_2

/**
 * Creates the ads loader used to play ad media and releases it when the lifecycle owner is destroyed.
 * @param context Context
 * @param lifecycleOwner Lifecycle Owner
 */
class AdsMedia(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner
) :
    LifecycleEventObserver {
    /**
     * Holds the latest createPlayer result. It is null before the first call and again after
     * ON_DESTROY.
     */
    private var player: c_2? = null
    var onCompleteAds: () -> Unit = {}

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }


    fun createPlayer(): c_2 {
        // A non-null context is a precondition: with a null context this line throws
        // NullPointerException.
        val applicationContext = context!!.applicationContext
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        imaSdkSettings.setLanguage("fa")
        // Evaluates to 5000, which is passed for both timeout arguments below.
        val timeoutMs = 5000L.toInt()
        a_2.b(timeoutMs > 0)
        a_2.b(timeoutMs > 0)
        // Both listeners are given this instance.
        val options = d_2.a_2(
            1000L,
            timeoutMs,
            timeoutMs,
            true,
            true,
            -1,
            EventListener(this),
            ErrorListener(this),
            imaSdkSettings
        )
        val adsLoader = c_2(applicationContext,
            options,
            c_2.a_2()
        )
        // Stored so that onStateChanged can release it later.
        player = adsLoader
        return adsLoader
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event other than ON_DESTROY is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // If createPlayer never ran, player is null and nothing is released.
            player?.release()
            player = null
            // Stops further lifecycle callbacks to this instance.
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
