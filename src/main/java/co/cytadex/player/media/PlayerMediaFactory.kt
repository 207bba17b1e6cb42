/*
 * Builds media3 players from dependencies fetched lazily from a dependency scope that this object
 * itself belongs to. Each player call first builds a fresh media source factory wired to the
 * shared data source factory and load error policy. It then hands that factory, the caller's
 * renderers factory and load control, and the shared audio attributes to the builder from
 * ExoPlayer.b_2. The ads variant also attaches the ads providers and an adaptive track selection
 * factory built from the two tuning fields. Each lazy resolves once, on first read, under a lock.
 */
package co.cytadex.player.media

import A1.l_2

import X0.e_2

import a1.L_2

import android.content.Context

import androidx.media3.datasource.c_2
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.I_2
import androidx.media3.exoplayer.h
import androidx.media3.exoplayer.i_2
import androidx.media3.exoplayer.source.d_2

import ef.a_2
import ef.b_2

import kotlin.LazyThreadSafetyMode

import w1.f_2

object PlayerMediaFactory : a_2 {
    // Each dependency is resolved from the component's own scope if it has one, else from the root scope.
    @JvmField
    val cacheLazy: Lazy<Cache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is b_2) component.a() else (component.k().b as mf.b_2).b)
            .a(null, null, Cache::class)
    }

    /**
     * Shared by every media source factory built in createMediaSourceFactory.
     */
    @JvmField
    val dataSourceFactoryLazy: Lazy<androidx.media3.datasource.a_2.a_3> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is b_2) component.a() else (component.k().b as mf.b_2).b)
            .a(null, null, androidx.media3.datasource.a_2.a_3::class)
    }

    /**
     * Applied to every player in both creation paths.
     */
    @JvmField
    val audioAttributesLazy: Lazy<e_2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is b_2) component.a() else (component.k().b as mf.b_2).b)
            .a(null, null, e_2::class)
    }

    @JvmField
    val contextLazy: Lazy<Context> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is b_2) component.a() else (component.k().b as mf.b_2).b)
            .a(null, null, Context::class)
    }

    /**
     * Set on each media source factory through i after its delegate loader is synced.
     */
    @JvmField
    val loadErrorPolicyLazy: Lazy<androidx.media3.exoplayer.upstream.b_2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is b_2) component.a() else (component.k().b as mf.b_2).b)
            .a(null, null, androidx.media3.exoplayer.upstream.b_2::class)
    }

    /**
     * Checked non-negative and converted by L_2.O before it reaches the track selection factory in
     * createPlayerWithAds.
     */
    @JvmField
    val maxBufferMs: Long = 10_000L

    /**
     * Must be greater than zero, as checked in createPlayerWithAds.
     */
    @JvmField
    val bandwidthFraction: Float = 0.2f

    @JvmStatic
    fun createMediaSourceFactory(): d_2 {
        val context = contextLazy.value
        // Built from the shared Context, so reading contextLazy here may trigger its first
        // resolution.
        val mediaSourceFactory = d_2(c_2.a_2(context), l_2())

        val dataSourceFactory = dataSourceFactoryLazy.value
        mediaSourceFactory.b = dataSourceFactory
        // A new data source factory invalidates the delegate factories built from the old one.
        val delegateFactoryLoader = mediaSourceFactory.a
        // Identity, not equality, decides: only a different instance clears the collections b and
        // c, and the same instance leaves them intact.
        if (dataSourceFactory !== delegateFactoryLoader.d) {
            delegateFactoryLoader.d = dataSourceFactory
            delegateFactoryLoader.b.clear()
            delegateFactoryLoader.c.clear()
        }
        // Applied last, once the data source factory and its loader agree.
        mediaSourceFactory.i(loadErrorPolicyLazy.value)

        return mediaSourceFactory
    }

    /**
     * Takes its Context from the caller rather than from contextLazy.
     */
    @JvmStatic
    fun createRenderersFactory(context: Context): f_2 {
        return f_2(context, w1.a_2.b_2())
    }

    @JvmStatic
    fun createPlayer(
        renderersFactory: f_2?,
        loadControl: i_2
    ): I_2 {
        // A new media source factory per player, so settings made on it never carry over between
        // players.
        val mediaSourceFactory = createMediaSourceFactory()
        val builder = ExoPlayer.b_2(contextLazy.value)
        builder.c(mediaSourceFactory)
        builder.d(renderersFactory)
        val audioAttributes = audioAttributesLazy.value
        D.f_2.n(!builder.w)
        builder.k = audioAttributes
        builder.l = true
        // Load control is set last, just before a() builds the player.
        builder.b(loadControl)
        return builder.a()
    }

    @JvmStatic
    fun createPlayerWithAds(
        renderersFactory: f_2?,
        adsLoaderProvider: androidx.media3.exoplayer.source.ads.a_2.b_2?,
        adViewProvider: X0.d_2?,
        loadControl: i_2
    ): I_2 {
        val mediaSourceFactory = createMediaSourceFactory()
        // The fixed 20 goes through the same L_2.O conversion as maxBufferMs.
        val minDurationForQualityIncreasing = L_2.O(20L)
        D.f_2.i(maxBufferMs >= 0L)
        val maxDurationForQualityDecreasing = L_2.O(maxBufferMs)
        D.f_2.i(bandwidthFraction > 0.0f)
        // With bandwidthFraction at 0.2, this gives 0.2 / 1,000,000 = 2.0E-7.
        val initialBitrateEstimate = bandwidthFraction / 1_000_000F

        // Arguments in order: the scaled fraction, converted 20, converted maxBufferMs, and a
        // fixed 0.999.
        val adaptiveTrackSelectionFactory = h(
            initialBitrateEstimate,
            minDurationForQualityIncreasing,
            maxDurationForQualityDecreasing,
            0.999F
        )
        // Both providers go on this player's own media source factory, and either may be null.
        mediaSourceFactory.d = adsLoaderProvider
        mediaSourceFactory.e = adViewProvider

        val builder = ExoPlayer.b_2(contextLazy.value)
        builder.c(mediaSourceFactory)
        builder.d(renderersFactory)
        D.f_2.n(!builder.w)
        // Only this path sets s; createPlayer leaves it as the builder had it.
        builder.s = adaptiveTrackSelectionFactory
        val audioAttributes = audioAttributesLazy.value
        D.f_2.n(!builder.w)
        builder.k = audioAttributes
        builder.l = true
        builder.b(loadControl)
        return builder.a()
    }
}
