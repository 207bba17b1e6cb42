/*
 * Builds a Koin module that registers the episode use cases and the episode store as single shared
 * instances, each resolvable under both its implementation type and its interface. Koin creates
 * each instance lazily on its first lookup and keeps it for the life of the Koin application.
 * Every constructor parameter is filled from the container at that moment, so the order of
 * declarations here does not matter.
 */
package net.jalvatec.domain.episode.di

import Md.FormatEpisodeUseCase
import Md.GetChannelEpisodesByDateUseCase
import Md.GetEpisodeDetailUseCase
import Md.GetEpisodeLinksUseCase
import Md.GetEpisodeListUseCase
import Md.GetEpisodeTagsUseCase
import Md.GetRelatedEpisodesUseCase
import Md.GetSavedEpisodeUseCase
import Md.LiveGetChannelEpisodesByDateUseCase
import Md.ParseEpisodeUseCase
import Md.SortEpisodesUseCase
import Od.EpisodeStore
import Od.EpisodeStoreImpl
import net.jalvatec.domain.episode.usecase.FormatEpisodeUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetChannelEpisodesByDateUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetEpisodeDetailUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetEpisodeLinksUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetEpisodeListUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetEpisodeTagsUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetRelatedEpisodesUseCaseImpl
import net.jalvatec.domain.episode.usecase.GetSavedEpisodeUseCaseImpl
import net.jalvatec.domain.episode.usecase.LiveGetChannelEpisodesByDateUseCaseImpl
import net.jalvatec.domain.episode.usecase.ParseEpisodeUseCaseImpl
import net.jalvatec.domain.episode.usecase.SortEpisodesUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

// Each implementation is a singleton that is also registered under its interface type.
val episodeDomainModule = module {
    // singleOf takes the constructor reference and resolves each parameter with get(); a parameter
    // type that no loaded module provides fails only when this definition is first resolved.
    singleOf(::ParseEpisodeUseCaseImpl) { bind<ParseEpisodeUseCase>() }
    singleOf(::FormatEpisodeUseCaseImpl) { bind<FormatEpisodeUseCase>() }
    singleOf(::GetChannelEpisodesByDateUseCaseImpl) { bind<GetChannelEpisodesByDateUseCase>() }
    singleOf(::GetEpisodeDetailUseCaseImpl) { bind<GetEpisodeDetailUseCase>() }
    singleOf(::SortEpisodesUseCaseImpl) { bind<SortEpisodesUseCase>() }
    singleOf(::GetEpisodeLinksUseCaseImpl) { bind<GetEpisodeLinksUseCase>() }
    singleOf(::GetSavedEpisodeUseCaseImpl) { bind<GetSavedEpisodeUseCase>() }
    // Bound to its own interface, so it coexists with the non-live variant above as a separate
    // singleton.
    singleOf(::LiveGetChannelEpisodesByDateUseCaseImpl) { bind<LiveGetChannelEpisodesByDateUseCase>() }
    singleOf(::GetRelatedEpisodesUseCaseImpl) { bind<GetRelatedEpisodesUseCase>() }
    singleOf(::GetEpisodeListUseCaseImpl) { bind<GetEpisodeListUseCase>() }
    singleOf(::GetEpisodeTagsUseCaseImpl) { bind<GetEpisodeTagsUseCase>() }
    // Any constructor in this module that asks for EpisodeStore receives this one shared instance,
    // so state kept in it is seen by all of them.
    singleOf(::EpisodeStoreImpl) { bind<EpisodeStore>() }
}
