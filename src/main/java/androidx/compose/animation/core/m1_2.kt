/*
 * Holds helpers for a video player screen, plus one class that stands in for many single-method
 * callback interfaces, with the constructor argument `kind` choosing its behaviour. The
 * companion's track functions all follow one path: `playbackInfo` snapshots the host's playback
 * state, the snapshot is wrapped in an event, and the event goes to an analytics object made by
 * `host.createAnalytics()` on `host.lifecycleScope`. Other companion functions convert packed
 * two-float `Long` values between pixel and dp units, or append values to string builders. On an
 * instance, `apply` and `invoke` branch on `kind`, and the other overrides ignore it.
 */
package androidx.compose.animation.core

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import app.analytics.PlaybackEventData
import app.analytics.PlaybackInfo2
import app.analytics.PlaybackPayload
import app.player.analytics.PlayerHost
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import co.cytadex.player.media.PlayerDataSourceProvider
import com.google.android.gms.internal.measurement.zzjc
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.gson.internal.ObjectConstructor
import com.jalvatec.kmp.analytics.thirdparty.trackPlaybackSeek
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.An
import io.appmetrica.analytics.impl.Oo
import io.appmetrica.analytics.impl.Qo
import io.sentry.DataCategory
import io.sentry.clientreport.DiscardReason
import io.sentry.util.LazyEvaluator
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.stream.IntStream
import org.json.JSONObject
import generated.playback.common.PlaybackEventName

/**
 * Shared implementation of several callbacks; [kind] selects the variant.
 */
class m1_2(
    @JvmField val kind: Int,
) : ListenerSet.Event<Any?>, ObjectConstructor<Any?>, FunctionWithThrowable<Any?, Any?>, Qo,
    LazyEvaluator.Evaluator<Any?>,
    com.google.common.base.Function<Any?, Any?>,
    ComponentFactory<Any?> {

    /**
     * These secondary constructors only fix `kind` to 10, 9 or 8, and discard their arguments.
     * `invoke` treats 8, 9 and any other value the same way.
     */
    constructor(eventData: AnalyticsListener.EventTime?, detail: Player.Commands?) : this(10)

    constructor(eventData: AnalyticsListener.EventTime?, flag: Boolean) : this(9)

    constructor(eventData: AnalyticsListener.EventTime?, flag: Boolean, index: Int) : this(8)

    companion object {

        /** Passes the playing flag of the current playback state to the host. */
        @JvmStatic
        fun setPausedFromPlaying(host: PlayerHost) {
            // The pause flag is set to the value of `isPlaying` as it is, not its negation.
            host.setPaused(host.playbackState.isPlaying)
        }

        /** Call to track (Analytics) a PLAYBACK_PLAYER_INITIALIZED event */
        @JvmStatic
        fun trackPlayerInitialized(host: PlayerHost) { host.createAnalytics().trackPlaybackEvent(
            PlaybackEventData(
                PlaybackEventName.PLAYBACK_PLAYER_INITIALIZED,
                playbackInfo(host),
                PlaybackPayload.PlayerInitializedPayload(),
            ), host.lifecycleScope) }

        /** Call to track (Analytics) a PLAYBACK_VIDEO_ADS_SKIPPED event */
        @JvmStatic
        fun trackVideoAdsSkipped(host: PlayerHost) { host.createAnalytics().trackPlaybackEvent(
            PlaybackEventData(
                PlaybackEventName.PLAYBACK_VIDEO_ADS_SKIPPED,
                playbackInfo(host),
                PlaybackPayload.VideoAdsSkippedPayload,
            ), host.lifecycleScope) }

        /** Call to track (Analytics) a PLAYBACK_VIDEO_QUALITY_CHANGED event */
        @JvmStatic
        fun trackVideoQualityChanged(host: PlayerHost, height: String) { host.createAnalytics().trackPlaybackEvent(
            PlaybackEventData(
                PlaybackEventName.PLAYBACK_VIDEO_QUALITY_CHANGED,
                playbackInfo(host),
                PlaybackPayload.VideoQualityChangedPayload(height),
            ), host.lifecycleScope) }

        /** Call to track (Analytics) a PLAYBACK_VIDEO_SPEED_CHANGED event */
        @JvmStatic
        fun trackVideoSpeedChanged(host: PlayerHost, speed: Double) { host.createAnalytics().trackPlaybackEvent(
            PlaybackEventData(
                PlaybackEventName.PLAYBACK_VIDEO_SPEED_CHANGED,
                playbackInfo(host),
                PlaybackPayload.VideoSpeedChangedPayload(speed),
            ), host.lifecycleScope) }

        /** Call to track (Analytics) a PLAYBACK_ERROR_RETRIED event */
        @JvmStatic
        fun trackErrorRetried(host: PlayerHost) { host.createAnalytics().trackPlaybackEvent(
            PlaybackEventData(
                PlaybackEventName.PLAYBACK_ERROR_RETRIED,
                playbackInfo(host),
                PlaybackPayload.ErrorRetriedPayload,
            ), host.lifecycleScope) }

        /** Call to appropriate event when user has clicked on pause/resume button */
        @JvmStatic
        fun trackPauseResumeClicked(host: PlayerHost, isPause: Boolean) {
            // A true `isPause` sends the pause-clicked event, and false sends the resume-clicked
            // event. Both branches build the snapshot in the same way.
            if (isPause) {
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_PAUSE_CLICKED,
                        playbackInfo(host),
                        PlaybackPayload.VideoPauseClickedPayload,
                    ), host.lifecycleScope)
            } else {
                host.createAnalytics().trackPlaybackEvent(
                    PlaybackEventData(
                        PlaybackEventName.PLAYBACK_VIDEO_RESUME_CLICKED,
                        playbackInfo(host),
                        PlaybackPayload.VideoResumeClickedPayload,
                    ), host.lifecycleScope)
            }
        }

        /** Call to track (Analytics) a seek to [targetMs] */
        @JvmStatic
        fun trackSeek(host: PlayerHost, targetMs: Long) { host.createAnalytics().trackPlaybackSeek(
            playbackInfo(host),
            targetMs,
            host.lifecycleScope,
        ) }

        /** Call to track (Analytics) a seek of 10 seconds backward */
        @JvmStatic
        fun trackSeekBackward(host: PlayerHost) {
            // The target is not clamped at zero. At a position of 4,000 ms the reported target is
            // -6,000 ms.
            val targetPosition = host.playbackState.currentPosition - 10_000L
            host.createAnalytics().trackPlaybackSeek(
                playbackInfo(host),
                targetPosition,
                host.lifecycleScope,
            )
        }

        /** Call to track (Analytics) a seek of 10 seconds forward */
        @JvmStatic
        fun trackSeekForward(host: PlayerHost) {
            // The target is not capped at the media duration. It is always the current position
            // plus 10,000 ms.
            val targetPosition = host.playbackState.currentPosition + 10_000L
            host.createAnalytics().trackPlaybackSeek(
                playbackInfo(host),
                targetPosition,
                host.lifecycleScope,
            )
        }

        /**
         * Converts both packed float halves of [packed] with the density's Z0 conversion.
         * 9205357640488583168L is the packed pair of NaN floats marking an unspecified value.
         */
        @JvmStatic
        fun pxSizeToDp(packed: Long, density: Density): Long {
            // The high 32 bits are read as the first float and the low 32 bits as the second. Each
            // is converted to dp, then repacked in the same order.
            if (packed != 9205357640488583168L) {
                return packFloats(
                    with(density) { Float.fromBits((packed shr 32).toInt()).toDp().value },
                    with(density) { Float.fromBits((packed and 0xffffffffL).toInt()).toDp().value },
                )
            } else {
                return 9205357640488583168L
            }
        }

        /** Converts a packed Sp value to a raw pixel value. */
        @JvmStatic
        fun spToPx(packed: Long, density: Density): Float {
            // Bits 32 to 39 of `packed` must equal exactly the compared value, or an
            // `IllegalStateException` is thrown. The float itself comes from the low 32 bits.
            if ((packed and 0xff00000000L) != 4294967296L) {
                error("Only Sp can convert to Px")
            }
            // The value goes from sp to dp to px through the density, so the font scale applies as
            // well as the pixel density.
            return with(density) { Float.fromBits(packed.toInt()).sp.toDp().toPx() }
        }

        /** Converts both halves of [packed] to pixels and packs the results as two float bit patterns. */
        @JvmStatic
        fun dpSizeToPx(packed: Long, density: Density): Long {
            // The sentinel is returned unchanged rather than converted, so an unspecified size
            // stays unspecified.
            if (packed != 9205357640488583168L) {
                val width = with(density) { Dp(unpackFloat1(packed)).toPx() }
                val height = with(density) { Dp(unpackFloat2(packed)).toPx() }
                // The height bits are masked with 0xffffffff so that a float with its sign bit
                // set, such as a negative height, does not sign-extend into the width half.
                return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            } else {
                return 9205357640488583168L
            }
        }

        /** Build [PlaybackInfo2] object from base input */
        @JvmStatic
        fun playbackInfo(host: PlayerHost): PlaybackInfo2 {
            // The playback state is read once, so every field of the snapshot comes from the same
            // state object. `cdnHost` instead comes from the global
            // `PlayerDataSourceProvider.currentMedia`, not from the host, and falls back to an
            // empty string when that media has no URI or its URI has no host.
            val data = host.playbackState
            return PlaybackInfo2(
                playbackId = data.playbackId,
                contentId = data.contentId,
                playbackService = data.playbackService,
                playerState = data.playerState,
                playbackQuality = data.playbackQuality,
                playheadMs = data.currentPosition,
                playbackType = data.playbackType,
                playbackSpeed = data.selectedSpeed,
                cdnHost = PlayerDataSourceProvider.currentMedia.uri?.host.orEmpty(),
            )
        }

        // Returns the result of `zzjc.v0(value)` plus `first` and `second`, using ordinary `Int`
        // addition that wraps on overflow.
        @JvmStatic
        fun r(value: Int, first: Int, second: Int): Int {
            return zzjc.v0(value) + first + second
        }

        @JvmStatic
        fun colorMode(configuration: Configuration): Int {
            return configuration.colorMode
        }

        // The returned string is the builder's whole content, including anything appended before
        // this call. The builder itself is also changed.
        @JvmStatic
        fun appendToString(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        // `number` is appended in decimal. A null `suffix` appends the text "null", because Java's
        // `StringBuilder` does this for a null string.
        @JvmStatic
        fun newBuilder(prefix: String, number: Long, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(number).append(suffix)
        }

        // `chars()` yields UTF-16 code units, so a character outside the Basic Multilingual Plane
        // gives two values, one per surrogate.
        @JvmStatic
        fun codeUnits(sequence: CharSequence): IntStream {
            return sequence.chars()
        }

        /** Creates a factory for [definition] and registers it with [module]. */
        @JvmStatic
        fun <T> registerFactory(definition: org.koin.core.definition.BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
            // The factory is created first and then indexed in the module under its primary type.
            // The same instance is returned so the caller can add further bindings.
            val factory = FactoryInstanceFactory(definition)
            module.indexPrimaryType(factory)
            return factory
        }

        // Null arguments are not skipped. Each one appends the text "null".
        @JvmStatic
        fun appendAll(builder: StringBuilder, first: Int?, second: String?, third: Int?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        // Same as the overload above, with every argument a string, and nulls again written as
        // "null".
        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @JvmStatic
        fun isNotNull(value: Any?): Boolean {
            return value != null
        }

        /** Converts [value] to pixels and rounds it; an infinite result maps to [Int.MAX_VALUE]. */
        @JvmStatic
        fun roundToPx(value: Float, density: Density): Int {
            // `Math.round` on a `Float` rounds half up and returns an `Int`. Finite values beyond
            // the `Int` range saturate, and NaN gives 0.
            val px = with(density) { Dp(value).toPx() }
            // Both infinities map to `Int.MAX_VALUE`. Without this check, negative infinity would
            // round to `Int.MIN_VALUE`.
            if (px.isInfinite()) {
                return Int.MAX_VALUE
            }
            return Math.round(px)
        }
    }

    override fun a(first: JSONObject?, second: JSONObject?): JSONObject? {
        return Oo.a(first, second)
    }

    /**
     * Kind 16 needs an `Activity` input. Every other kind needs a `Cue`, and a wrong input type
     * throws `ClassCastException`.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            16 -> return An.b(input as Activity)
            else -> {
                // The cue's fields, its spans and its bitmap (as PNG bytes) go into a bundle.
                return (input as Cue).toSerializableBundle()
            }
        }
    }

    /**
     * Each call returns a new, empty concurrent map, so callers never share an instance through
     * this constructor.
     */
    override fun construct(): Any? {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * The container is not used. The result comes from the background executor held by
     * `ExecutorsRegistrar`.
     */
    override fun create(container: ComponentContainer?): Any? {
        return ExecutorsRegistrar.BG_EXECUTOR.get()
    }

    /** Builds a zero counter for every discard reason and data category pair. */
    override fun evaluate(): Any {
        // One counter exists for each (reason, category) string pair, so the number of entries is
        // the product of the two enum sizes. The wrapper makes the key set fixed, while the
        // `AtomicLong` values stay mutable for thread-safe increments.
        val map = ConcurrentHashMap<Pair<String, String>, AtomicLong>()
        for (reason in DiscardReason.values()) {
            for (category in DataCategory.values()) {
                map.put(Pair(reason.reason, category.category), AtomicLong(0L))
            }
        }
        return Collections.unmodifiableMap(map)
    }

    /** The listener callbacks of these variants have no effect beyond requiring a listener. */
    override fun invoke(listener: Any) {
        // The cast runs before the branch, so a listener that is not an `AnalyticsListener` throws
        // `ClassCastException` for every kind.
        val variant = kind
        val analyticsListener = listener as AnalyticsListener
        when (variant) {
            8 -> {
                return
            }
            9 -> {
                return
            }
            else -> {
                return
            }
        }
    }
}
