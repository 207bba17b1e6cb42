package co.cytadex.player.media

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import co.cytadex.player.ads.AdEligibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

object PlayerDataSourceProvider : KoinComponent {

    val context: Context by lazy { getKoin().get() }
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy { getKoin().get() }

    /**
     * Built on first use: it resolves the cache data source factory from Koin at that moment, so it
     * must already be registered.
     */
    val cacheKeyFactory: CacheDataSource.Factory by lazy { cacheDataSourceFactory }

    val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build()

    /** The media cache the downloads are stored in, and the HTTP source behind it. */
    val cache: Cache by lazy { getKoin().get() }
    val upstreamDataSourceFactory: DataSource.Factory by lazy { getKoin().get() }
    val bandwidthMeter: BandwidthMeter by lazy { DefaultBandwidthMeter.getSingletonInstance(context) }

    fun applicationContext(): Context = context.applicationContext

    const val LOAD_TIMEOUT_MS = 10_000L
    const val BACKOFF_JITTER = 0.2f
    fun createTrackSelector(context: Context): DefaultTrackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

    /** The last request a player's media source made (its host is the playback's CDN host). */
    @Volatile var currentMedia: DataSpec = DataSpec(android.net.Uri.EMPTY)

    /**
     * Media sources over HTTP whose every request carries the content token that [contentToken]
     * gives at that moment (the gateway's Content header), when there is one.
     */
    fun createMediaSourceFactory(contentToken: (() -> String?)?): DefaultMediaSourceFactory {
        val upstream = DefaultDataSource.Factory(context)
        val withToken = ResolvingDataSource.Factory(upstream) { dataSpec ->
            currentMedia = dataSpec
            contentToken?.invoke()?.let { dataSpec.withAdditionalHeaders(mapOf("Content" to it)) } ?: dataSpec
        }
        return DefaultMediaSourceFactory(withToken)
    }

    fun createCacheDataSourceFactory(isInterstitialPlayer: (() -> AdEligibility)?): DefaultMediaSourceFactory {
        // A non-null callback selects the ads-aware policy and is passed to it as a Koin
        // parameter. Null selects the plain policy.
        val loadErrorHandlingPolicy = if (isInterstitialPlayer != null) {
            get<LoadErrorHandlingPolicy>(named("LOAD_ERROR_POLICY_WITH_ADS_LOADER")) {
                parametersOf(isInterstitialPlayer)
            }
        } else {
            get<LoadErrorHandlingPolicy>(named("LOAD_ERROR_POLICY"))
        }

        // setDataSourceFactory replaces the DefaultDataSource.Factory given to the constructor, so
        // loads go through cacheKeyFactory.
        return DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context),
        ).setDataSourceFactory(cacheKeyFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
    }
}
