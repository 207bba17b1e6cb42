package co.cytadex.player.media

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import co.cytadex.player.PlayerConfigProvider
import co.cytadex.player.ads.AdEligibility
import player.data.PlaylistDataSourceFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import s4.h

object PlayerDataSourceProvider : KoinComponent {

    val context: Context by lazy { getKoin().get() }
    private val databaseProvider: androidx.media3.datasource.a_2.a_3 by lazy { getKoin().get() }
    private val cache: Cache by lazy { getKoin().get() }
    private val networkClient: r3.d_2 by lazy { getKoin().get() }
    private val playerConfig: PlayerConfigProvider by lazy { getKoin().get() }

    /**
     * Unlike the lazy fields, this is built when the object is first touched. That resolves
     * databaseProvider and playerConfig from Koin at that moment, so both must already be
     * registered.
     */
    val cacheKeyFactory = PlaylistDataSourceFactory(
        cacheKeyFactory = databaseProvider,
        preferredTags = playerConfig.getTags(),
    )

    const val LOAD_TIMEOUT_MS = 10_000L
    const val BACKOFF_JITTER = 0.2f
    fun createDatabaseProvider(context: Context): h = h(context, s4.a_2.b_2())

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
