/*
 * Adapts one captured object `b` to several callback interfaces, so one instance can be handed to
 * listener, location, fragment-result, component and scope APIs. Each overridden method casts `b`
 * to the one type it expects and forwards to it, so a call whose type does not match `b` fails
 * with ClassCastException. Only `invoke` reads `a`.
 */
package androidx.media3.exoplayer

import analytics.PlaybackAnalyticsListener
import android.location.LocationManager
import android.os.Bundle
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import common.PlaybackSettings
import common.PlayerFacade
import components.ComponentCreator
import components.ComponentProvider
import fragmentresult.FragmentResultHandler
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.sentry.j0_2
import io.sentry.r2_2
import net.jalvatec.features.kids.space.KidsChannelsFragment
import result.ResultCallback
import util.ListenerDispatcher

/**
 * Shared callback around a single captured value [b]; [a] selects what [invoke] does.
 */
class d0_2(o: Any?, i: Int) : ListenerDispatcher.Event<Any?>, ResultCallback<Any?>, r2_2,
    FragmentResultHandler, FunctionWithThrowable<Any?, Any?>, ComponentCreator<Any?> {
    /**
     * Selector read only by `invoke`: 1 sends playback settings to a player listener, and any
     * other value takes the analytics branch.
     */
    @JvmField
    val a: Int = i

    @JvmField
    val b: Any? = o

    /**
     * Drops the event info and stores the list with selector 2, so `invoke` on such an instance
     * never reaches the settings branch.
     */
    constructor(eventInfo: PlaybackAnalyticsListener.EventInfo?, list: List<*>?) : this(list, 2)

    override fun apply(o: Any?): Any? {
        return io.appmetrica.analytics.location.impl.r_2.a(
            b as io.appmetrica.analytics.location.impl.r_2,
            o as LocationManager?
        )
    }

    override fun onResult(o: Any?) {
        val fragment = b as FloatEpisodeFragment
        // Reapplies the view model's current state to the fragment whenever a result arrives; the
        // result value itself is not read.
        fragment.applyState(fragment.getViewModel().getCurrentState())
    }

    override fun create(container: ComponentProvider): Any? {
        return FirebaseInAppMessagingRegistrar.a(b as FirebaseInAppMessagingRegistrar, container)
    }

    override fun h(scope: j0_2) {
        // Hands `b` to the scope as a nullable string, so `b` must be a String or null.
        scope.D(b as String?)
    }

    override fun invoke(o: Any?) {
        when (a) {
            1 -> {
                val parameters = b as PlaybackSettings?
                (o as PlayerFacade.Listener).onPlaybackParametersChanged(parameters)
            }
            else -> {
                (o as PlaybackAnalyticsListener).javaClass
            }
        }
    }

    override fun onFragmentResult(bundle: Bundle, key: String) {
        KidsChannelsFragment.onChannelResult(b as KidsChannelsFragment, key, bundle)
    }
}
