/*
 * Holds an ImaAdsLoader and the event callbacks tied to a lifecycle owner. It registers itself as
 * an observer on construction, and on ON_DESTROY it releases the loader and unregisters.
 */
package co.cytadex.player.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ima.ImaAdsLoader
import co.cytadex.general.utils.AdsEventType
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AdsLoader(val owner: LifecycleOwner) : LifecycleEventObserver, KoinComponent {

    var adsLoader: ImaAdsLoader? = null
    /**
     * Koin's inject is lazy, so the builder resolves on first access, and the qualifier must match
     * a registered definition.
     */
    val loaderDelegate = inject<ImaAdsLoader.Builder>(named("ADS_LOADER_BUILDER"))
    val analyticsDelegate = inject<AnalyticsTracker>()

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Receives null when AdErrorForwarder reports an error.
     */
    var onAdEventCallback: (AdsEventType?) -> Unit = {}
    var onAllAdsCompleted: () -> Unit = {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            adsLoader?.release()
            adsLoader = null
            owner.lifecycle.removeObserver(this)
        }
    }
}
