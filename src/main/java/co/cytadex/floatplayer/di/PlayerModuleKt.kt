/*
 * Registers float-player dependencies in a Koin module: use cases, UI state and a listener are
 * bound to types, and two named factories build media objects from caller parameters. Singles
 * share one instance per container, factories build a new one per request, and each get() resolves
 * its argument by type.
 */
package co.cytadex.floatplayer.di

import B.d
import co.cytadex.floatplayer.domain.FloatPlayerArchiveUseCaseImpl
import co.cytadex.floatplayer.domain.FloatPlayerCloseUseCase
import co.cytadex.floatplayer.domain.FloatPlayerPlaybackUseCase
import co.cytadex.floatplayer.domain.FloatPlayerPlaybackUseCaseImpl
import co.cytadex.floatplayer.domain.FloatPlayerQueueUseCase
import co.cytadex.floatplayer.domain.FloatPlayerQueueUseCaseImpl
import co.cytadex.floatplayer.domain.FloatPlayerSizeUseCase
import co.cytadex.floatplayer.domain.FloatPlayerSizeUseCaseImpl
import co.cytadex.floatplayer.domain.FloatPlayerStateUseCase
import co.cytadex.floatplayer.domain.FloatPlayerUseCase
import co.cytadex.floatplayer.domain.LiveBannerUseCase
import co.cytadex.floatplayer.ui.FloatPlayerUiState
import co.cytadex.player.media.MediaFactory
import com.jalvatec.kmp.analytics.realwatch.RealWatchPlayerListener
import io.sentry.config.o
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named

val floatPlayerModule = o {

    // The ads loader builder is looked up by its "ADS_LOADER_BUILDER" qualifier, so a matching
    // named definition must exist in the container.
    single { FloatPlayerUseCase(d(), get(named("ADS_LOADER_BUILDER")), get(), get()) }
    // Parameters: lifecycleOwner, descriptor, floatMediaType, autoPlay
    factory(named("liveMediaFactory")) { params ->
        MediaFactory().apply {
            // Parameters are read by position and cast to each property's type, so callers must
            // pass them in exactly this order.
            this.lifecycleOwner = params[0]
            this.descriptor = params[1]
            this.floatMediaType = params[2]
            this.autoPlay = params[3]
        }
    }

    // Parameters: lifecycleOwner, descriptor, url, floatMediaType, autoPlay, position, tracks
    factory(named("episodeMediaFactory")) { params ->
        MediaFactory().apply {
            // Unlike the live factory, which hands back the configured MediaFactory, this one
            // returns the result of create with the TELEVISION type.
            this.lifecycleOwner = params[0]
            this.descriptor = params[1]
            this.url = params[2]
            this.floatMediaType = params[3]
            this.autoPlay = params[4]
            this.position = params[5]
            this.tracks = params[6]
        }.create(MediaFactory.MediaType.TELEVISION, d())
    }
    factory<FloatPlayerSizeUseCase> { FloatPlayerSizeUseCaseImpl(get(),get()) }
    factory<FloatPlayerQueueUseCase> { FloatPlayerQueueUseCaseImpl(get(),get()) }
    factory<FloatPlayerPlaybackUseCase> { FloatPlayerPlaybackUseCaseImpl(get(),get()) }
    // Requests for FloatPlayerStateUseCase receive the archive implementation, and close requests
    // receive a LiveBannerUseCase.
    factory<FloatPlayerStateUseCase> { FloatPlayerArchiveUseCaseImpl(get(),get()) }
    factory<FloatPlayerCloseUseCase> { LiveBannerUseCase(get(),get()) }
    // One listener is shared, with its constructor arguments resolved by type.
    singleOf(::RealWatchPlayerListener)
    factoryOf(::FloatPlayerUiState)

}
