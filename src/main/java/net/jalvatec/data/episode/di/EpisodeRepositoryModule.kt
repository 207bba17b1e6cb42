package net.jalvatec.data.episode.di

import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteDataSource as EpisodeRemoteSource
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.EpisodeRepository
import com.jalvatec.kmp.channel.episode.data.repository.EpisodeRepositoryImpl

/**
 * Each implementation is created once and registered under its interface, so consumers inject
 * EpisodeRemoteSource and EpisodeRepository rather than the concrete classes.
 */
val episodeDataModule = module {

    // The API service is resolved from another module and is not defined here.

    // Remote Source
    singleOf(::EpisodeRemoteSourceImpl) { bind<EpisodeRemoteSource>() }

    // Repository
    singleOf(::EpisodeRepositoryImpl) { bind<EpisodeRepository>() }
}
