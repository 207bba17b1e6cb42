/*
 * Registers with Koin the object graph for channels, tags, programs and episodes: remote sources
 * built on a network client picked by name, repositories wrapping those sources, and use cases
 * wrapping the repositories. Every binding here is a factory, so each injection builds a fresh
 * chain from use case down to remote source, and no instance is shared between two injections.
 * Several imports are renamed, so each binding is keyed on the real imported type, not on the
 * alias shown in this file.
 */
@file:JvmName("ChannelModuleKt")

package com.jalvatec.kmp.channel.di

import com.jalvatec.kmp.channel.channel.data.repository.ChannelRepositoryImpl
import com.jalvatec.kmp.channel.channel.data.source.ChannelDataSource as ChannelRemoteSource
import com.jalvatec.kmp.channel.channel.data.source.ChannelRemoteSourceImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase as ChannelUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCaseImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCaseImpl as GetChannelListUseCaseImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCaseImpl
import com.jalvatec.kmp.channel.episode.data.repository.EpisodeRepositoryImpl
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteDataSource as EpisodeRemoteSource
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteSourceImpl
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCaseImpl
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCaseImpl
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCaseImpl
import com.jalvatec.kmp.channel.program.data.repository.ProgramRepositoryImpl
import com.jalvatec.kmp.channel.program.data.source.ProgramRemoteSource
import com.jalvatec.kmp.channel.program.data.source.ProgramRemoteSourceImpl
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCaseImpl
import com.jalvatec.kmp.channel.tag.data.repository.TagRepositoryImpl
import com.jalvatec.kmp.channel.tag.data.resource.TagResource as TagRemoteSource
import com.jalvatec.kmp.channel.tag.data.resource.TagRemoteSourceImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase as ChannelTagUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCaseImpl as GetTagUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase as GetTagsByIdsUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.NewGetEpisodesByTagIdUseCaseImpl as GetTagsByIdsUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase as GetTagsUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCaseImpl as GetTagsUseCaseImpl
import app.datetime.PersianDateFormatter as DateFormatter
import repository.ChannelRepository
import repository.ProgramRepository
import repository.EpisodeRepository
import repository.TagRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val channelModule = module {
    // Each remote source takes its client from a definition registered under the
    // KMP_NETWORK_QUALIFIER name. Koin resolves it lazily, so if no loaded module provides that
    // name, nothing fails until one of these sources is first requested, and then Koin throws a
    // definition-not-found error.
    factory<ChannelRemoteSource> { ChannelRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<TagRemoteSource> { TagRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<ProgramRemoteSource> { ProgramRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<EpisodeRemoteSource> { EpisodeRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }

    // Repositories are keyed on the interfaces from the repository package. The explicit type
    // argument on get selects the alias-imported source interface, so TagRemoteSource on the next
    // line is really TagResource.
    factory<ChannelRepository> { ChannelRepositoryImpl(get<ChannelRemoteSource>()) }
    factory<TagRepository> { TagRepositoryImpl(get<TagRemoteSource>()) }
    factory<ProgramRepository> { ProgramRepositoryImpl(get<ProgramRemoteSource>()) }
    factory<EpisodeRepository> { EpisodeRepositoryImpl(get<EpisodeRemoteSource>()) }

    // The untyped second get() is resolved from the type of the second constructor parameter of
    // GetChannelsUseCaseImpl. Changing that parameter changes which definition Koin looks for.
    factory<GetChannelsUseCase> { GetChannelsUseCaseImpl(get<ChannelRepository>(), get()) }
    // Through the aliases, this key is GetEpgByDescriptorUseCase and its implementation is
    // GetEpgByDescriptorUseCaseImpl.
    factory<ChannelUseCase> { GetChannelListUseCaseImpl(get<ChannelRepository>()) }
    factory<GetChannelDetailsUseCase> { GetChannelDetailsUseCaseImpl(get<ChannelRepository>()) }
    factory<GetTagByIdUseCase> { GetTagByIdUseCaseImpl(get<TagRepository>()) }
    // GetTagsUseCase is LiveGetEpisodesByTagIdUseCase. The next line binds
    // PagedEpisodesByTagIdUseCase to NewGetEpisodesByTagIdUseCaseImpl. Both also need a
    // PersianDateFormatter definition from some loaded module.
    factory<GetTagsUseCase> { GetTagsUseCaseImpl(get<TagRepository>(), get<DateFormatter>()) }
    factory<GetTagsByIdsUseCase> { GetTagsByIdsUseCaseImpl(get<TagRepository>(), get<DateFormatter>()) }
    // ChannelTagUseCase stands for GetEpisodesByTagIdUseCase, implemented by
    // GetEpisodesByTagIdUseCaseImpl, which needs only the tag repository.
    factory<ChannelTagUseCase> { GetTagUseCaseImpl(get<TagRepository>()) }
    factory<GetProgramUseCase> { GetProgramUseCaseImpl(get<ProgramRepository>()) }
    // The live and non-live by-date episode use cases take the same two dependencies. Because
    // these are factories, each one still receives its own repository and remote source instances.
    factory<LiveGetChannelEpisodesByDateUseCase> { LiveGetChannelEpisodesByDateUseCaseImpl(
        get<EpisodeRepository>(),
        get<DateFormatter>()
    ) }
    factory<GetChannelEpisodesByDateUseCase> { GetChannelEpisodesByDateUseCaseImpl(
        get<EpisodeRepository>(),
        get<DateFormatter>()
    ) }
    factory<GetEpisodeDetailUseCase> { GetEpisodeDetailUseCaseImpl(get<EpisodeRepository>()) }
}
