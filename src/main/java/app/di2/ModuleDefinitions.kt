/*
 * Declares Koin modules that bind platform services, remote sources, use cases and player helpers
 * for injection. A single binding yields one instance per Koin container, while a factory builds a
 * new one on every lookup. Unqualified get() calls are resolved by the constructor parameter's
 * type. The file ends with comparison and key functions for float player states and channel items.
 */
package app.di2

import android.content.SharedPreferences
import app.broker.BrokerRepository
import app.channel.Channel
import appcontext.ContextHolder as AppContextHolder
import app.usecase.RepositoryUseCase
import co.cytadex.floatplayer.ui.FloatPlayerState
import com.jalvatec.kmp.auth.data.source.remote.RefreshTokenRemoteDataSourceImpl
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.ComponentFilter
import com.jalvatec.kmp.network.OsType
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.product.domain.useCase.UpdateEpisodesWithMelneNiaUseCaseImpl
import com.jalvatec.kmp.profile.domain.useCase.GetAvatarsUseCaseImpl
import com.jalvatec.kmp.search.common.data.source.SearchRemoteSourceImpl
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val dateModule = module {
    single { Dispatchers.Default }
    // Shared preferences are opened from the Android context, so this module needs androidContext
    // registered when Koin starts.
    single<SharedPreferences> { androidContext().getSharedPreferences("JalvatecPlusApplication", 0) }
}

internal val platformModule = module {
    single<OsType> { OsType.ANDROID }
}

internal val filterLocalModule = module {
    factory { ComponentFilter() }
}

val platformSearchRemoteSourceModule = module {
    // The qualifier selects the network dependency registered under that name rather than an
    // unnamed one of the same type.
    factory { SearchRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
}

internal val platformRefreshTokenRemoteDataSourceModule  = module {
    factory { RefreshTokenRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
}

internal val liveDateChannelEpisodesUseCaseModule = module {
    factory { LiveGetChannelEpisodesByDateUseCaseImpl(get(), get()) }
}
internal val screenContentUseCasesModule = module {
    factory { GetAvatarsUseCaseImpl(get()) }
}

internal val useCaseModule = module {
    // The dispatcher is looked up by the TWDispatchers.Default qualifier, not by the unqualified
    // Dispatchers.Default binding above.
    factory { UpdateEpisodesWithMelneNiaUseCaseImpl(get(), get(named(TWDispatchers.Default))) }
}

internal val repositoryUseCaseModule = module {
    factory { RepositoryUseCase(get()) }
}

internal val playerModule = module {
    // Held as a single so every lookup shares one holder wrapping the Android context.
    single { AppContextHolder(androidContext()) }
}

internal val floatPlayerModule = module {
    factory { BrokerRepository(get()) }
}

// Two float player states match when they show the same media with the same type
internal val sameFloatMedia: (FloatPlayerState, FloatPlayerState) -> Boolean = { old, new ->
    old.media?.id == new.media?.id && old.media?.mediaType == new.media?.mediaType
}

/**
 * Only the status is compared, so a media change with an unchanged status still counts as a match.
 */
internal val sameFloatStatus: (FloatPlayerState, FloatPlayerState) -> Boolean = { old, new ->
    old.status == new.status
}

// Key of a channel item: the channel id followed by its position
internal val channelItemKey: (Int, Channel) -> String = { index, channel ->
    "${channel.id}_$index"
}
